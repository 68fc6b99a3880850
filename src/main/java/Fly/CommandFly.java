/*
 * Handles the fly command by toggling whether the sender, or a player they name, may fly, and
 * reports the new state with message templates from the plugin config. The config reference is
 * taken once when the executor is built, and message keys are looked up on every call. The self
 * toggle and the other-player toggle are two separate checks that run one after the other on each
 * call.
 */
package Fly;

import ServerUtilities.ServerUtilities_2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandFly implements CommandExecutor {

    Plugin plugin = ServerUtilities_2.getPlugin(ServerUtilities_2.class);
    FileConfiguration config = plugin.getConfig();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("fly")){
            if (sender instanceof Player) {
                Player player = (Player)sender;
                if (player.hasPermission("ServerUtilities.Fly")) {
                    // Only an empty argument list flips the sender's own flight; one argument does
                    // nothing, and two arguments go to the target branch below.
                    if (args.length < 1) {
                        if (player.getAllowFlight()) {
                            player.setAllowFlight(false);
                            // The "Fly.Fly" template has %status% replaced by the disabled label,
                            // so a template "&aFlight %status%" with label "off" becomes a
                            // coloured "Flight off".
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Fly.Fly")).
                                    replaceAll("%status%", config.getString("Fly.Fly-Disabled")));
                        } else if (!player.getAllowFlight()) {
                            player.setAllowFlight(true);
                            sender.sendMessage(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', config.getString("Fly.Fly")).
                                    replaceAll("%status%", config.getString("Fly.Fly-Enabled")));
                        }
                    }

                } else {
                    sender.sendMessage(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', config.getString("Fly.Fly-Permission")));
                }
                // This runs whether or not the self toggle above was allowed; its permission
                // message is sent only when a target is named.
                if (player.hasPermission("ServerUtilities.Fly.Other")) {
                    if (args.length == 2) {

                        // The name is read from the second argument, and this branch does not read
                        // the first.
                        Player target = Bukkit.getPlayer(args[1]);

                        if (target == null) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Fly.Not-Found")).replace("%player%", args[1]));
                        } else if (target.getAllowFlight()) {
                            target.setAllowFlight(false);
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Fly.Fly-Other")).
                                    replaceAll("%status%", config.getString("Fly.Fly-Disabled")).replaceAll("%player%", target.getName()));
                        } else if (!target.getAllowFlight()) {
                            target.setAllowFlight(true);
                            sender.sendMessage(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', config.getString("Fly.Fly-Other")).
                                    replaceAll("%status%", config.getString("Fly.Fly-Enabled")).replaceAll("%player%", target.getName()));
                        }
                    }

                }else if (args.length == 2) {
                    // A player who lacks both permissions and names a target gets this message
                    // after the one sent above, so they see it twice.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Fly.Fly-Permission")));
                }

                // Returning true tells Bukkit the command was handled, so no usage text is shown.
                return true;

            }else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("ServerUtilities.Excute-Console")));
                // Returning false makes Bukkit follow this console message with the command's
                // usage text.
                return false;
            }

        }

        return false;
    }
}
