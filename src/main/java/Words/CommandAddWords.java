/*
 * Appends one word to the banned word list in the plugin config and saves it to disk, replying
 * with usage or permission messages when needed.
 */
package Words;

import ServerUtilities.ServerUtilities_2;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class CommandAddWords implements CommandExecutor {

    Plugin plugin = ServerUtilities_2.getPlugin(ServerUtilities_2.class);
    FileConfiguration config = plugin.getConfig();
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("addword")){
            // There is no player check, so the console can add words too.
            if (sender.hasPermission("ServerUtilities.Words.Add")) {
                // Any argument count other than one, including a phrase typed as several words,
                // gets the usage reply.
                if (args.length==1){
                    // Duplicates are not checked, so adding a word already on the list stores a
                    // second copy.
                    List<String> words = this.config.getStringList("Words.Banned-Words");
                    words.add(args[0]);
                    config.set("Words.Banned-Words", words);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Words.Add")).replace("%word%",args[0]));
                    // No reload follows the save: every part keeps the one config object that
                    // saveConfig writes.
                    plugin.saveConfig();
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getString("Words.Add-Usage")));
                }
            }else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getString("Words.Add-Permission")));
            }
            return true;
        }


        return false;
    }
}
