// Stand-in for the Minecraft server's Bukkit API, not the real server.
package org.bukkit.command;

public interface CommandExecutor {

    /** Returns false to have the server send the command's usage text. */
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
