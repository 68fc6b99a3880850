// Stand-in for the Minecraft server's Bukkit API, not the real server: a command that plugin.yml declares.
package org.bukkit.command;

import java.util.Map;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, Map<String, Object> details) {
        super(name);
        usage = details == null || details.get("usage") == null ? "/<command>" : details.get("usage").toString();
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; with none set, or when it returns false, sends the usage with the label typed. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (executor == null || !executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
