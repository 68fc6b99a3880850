/*
 * Removes one word from the banned word list in the plugin config and saves the result, replying
 * with a usage, not-found, success or permission message.
 */
package Words;

import ServerUtilities.ServerUtilities_2;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class CommandRemoveWords implements CommandExecutor {

    Plugin plugin = ServerUtilities_2.getPlugin(ServerUtilities_2.class);
    FileConfiguration config = plugin.getConfig();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("removeword")){
            if(sender.hasPermission("ServerUtilities.Words.Remove")) {
                if (args.length<1){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.config.getString("Words.Remove-Usage")));
                }else if(args.length==1){
                    List<String> words = this.config.getStringList("Words.Banned-Words");
                    // Matching is exact and case-sensitive, so "Bad" will not find the entry
                    // "bad".
                    if(!words.contains(args[0])) {
                        sender.sendMessage(org.bukkit.ChatColor.translateAlternateColorCodes('&', this.config.getString("Words.Not-Found")).replace("%word%",args[0]));
                    } else {
                        // The success reply is sent before the list is changed and saved.
                        sender.sendMessage(org.bukkit.ChatColor.translateAlternateColorCodes('&',this.config.getString("Words.Remove")).replace("%word%",args[0]));
                        // List.remove(Object) drops only the first occurrence, so a word added
                        // twice stays listed once after one removal.
                        words.remove(args[0]);
                        config.set("Words.Banned-Words", words);
                        plugin.saveConfig();
                    }
                }
            }else{
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.config.getString("Words.Remove-Permission")));
            }
            // Two or more arguments reach this point with no reply sent.
            return true;
        }

        return false;
    }
}
