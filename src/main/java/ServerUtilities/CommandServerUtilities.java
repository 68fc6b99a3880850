/*
 * Answers /serverutilities with data from plugin.yml. The config's Info template is filled with
 * the name, version and authors and sent once. The Command template is then sent once for each
 * declared command, in the order of the description's map.
 */
package ServerUtilities;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Tells the sender what the plugin is: its name, version and author, then each command with its
 * description, all as plugin.yml gives them.
 */
public class CommandServerUtilities implements CommandExecutor {

    /**
     * Both fields are set when the executor is built, so the ServerUtilities_2 instance must
     * already exist by then.
     */
    Plugin plugin = ServerUtilities_2.getPlugin(ServerUtilities_2.class);
    FileConfiguration config = plugin.getConfig();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("serverutilities")) {
            PluginDescriptionFile description = plugin.getDescription();
            // Codes are translated before the placeholders are filled, so an & in the name,
            // version or author stays as typed; several authors are joined by a comma and a space.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("ServerUtilities.Info")).
                    replace("%name%", description.getName()).replace("%version%", description.getVersion()).
                    replace("%author%", String.join(", ", description.getAuthors())));
            for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("ServerUtilities.Command")).
                        replace("%command%", command.getKey()).replace("%description%", String.valueOf(command.getValue().get("description"))));
            }
            return true;
        }

        return false;
    }
}
