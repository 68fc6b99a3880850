/*
 * Handles the gm command, which sets the game mode of the sender or of a named player from a word
 * or digit and confirms the change with a config template. The first argument picks the mode
 * through a nested chain of negated tests: each level rules out one mode, its else branch applies
 * that mode, and the innermost test catches survival. One argument targets the sender, two
 * arguments target the player named in the second argument, and no argument shows the usage
 * message.
 */
package GameMode;

import ServerUtilities.ServerUtilities_2;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommadGameMode implements CommandExecutor {

    Plugin plugin = ServerUtilities_2.getPlugin(ServerUtilities_2.class);
    FileConfiguration config = plugin.getConfig();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        //When the player types /gm
        if (cmd.getName().equalsIgnoreCase("gm")) {
            if (sender instanceof Player) {
                Player player = (Player)sender;
                if (player.hasPermission("ServerUtilities.GameMode")) {
                    // The accepted values are 0/survival, 1/creative, 2/adventure and 3/spectator,
                    // compared without regard to case; any other word falls through every branch
                    // and no reply is sent.
                    if (args.length == 1) {
                        if (!args[0].equalsIgnoreCase("1") && !args[0].equalsIgnoreCase("creative")) {
                            if (!args[0].equalsIgnoreCase("2") && !args[0].equalsIgnoreCase("adventure")) {
                                if (!args[0].equalsIgnoreCase("3") && !args[0].equalsIgnoreCase("spectator")) {
                                    // For example, "/gm SURVIVAL" fails the three negated tests,
                                    // matches here and applies survival mode.
                                    if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival")) {
                                        player.setGameMode(GameMode.SURVIVAL);
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode")).
                                                replaceAll("%gamemode%", config.getString("GameMode.SURVIVAL")));
                                    }
                                } else {
                                    player.setGameMode(GameMode.SPECTATOR);
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode")).
                                            replaceAll("%gamemode%", config.getString("GameMode.SPECTATOR")));
                                }
                            } else {
                                player.setGameMode(GameMode.ADVENTURE);
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode")).
                                        replaceAll("%gamemode%", config.getString("GameMode.ADVENTURE")));
                            }
                        } else {
                            // This is reached as soon as the first test sees 1 or creative.
                            player.setGameMode(GameMode.CREATIVE);
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode")).
                                    replaceAll("%gamemode%", config.getString("GameMode.CREATIVE")));
                        }
                    } else if (args.length == 0) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.Usage")));
                    } else if (args.length == 2) {
                        // The player is looked up before the mode is parsed, so an unknown player
                        // is reported even when the mode word is also invalid.
                        Player target = Bukkit.getPlayer(args[1]);

                        if (target == null) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.Not-Found")).replace("%player%", args[1]));
                            // The early return keeps the mode chain below from running with a null
                            // target.
                            return true;
                        }

                        if (!args[0].equalsIgnoreCase("1") && !args[0].equalsIgnoreCase("creative")) {
                            if (!args[0].equalsIgnoreCase("2") && !args[0].equalsIgnoreCase("adventure")) {
                                if (!args[0].equalsIgnoreCase("3") && !args[0].equalsIgnoreCase("spectator")) {
                                    if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival")) {
                                        target.setGameMode(GameMode.SURVIVAL);
                                        // Both %gamemode% and %player% are filled; the name comes
                                        // from the player found, not from the typed argument.
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode-Other")).
                                                replaceAll("%gamemode%", config.getString("GameMode.SURVIVAL")).replaceAll("%player%",target.getName()));
                                    }
                                } else {
                                    target.setGameMode(GameMode.SPECTATOR);
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode-Other")).
                                            replaceAll("%gamemode%", config.getString("GameMode.SPECTATOR")).replaceAll("%player%",target.getName()));
                                }
                            } else {
                                target.setGameMode(GameMode.ADVENTURE);
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode-Other")).
                                        replaceAll("%gamemode%", config.getString("GameMode.ADVENTURE")).replaceAll("%player%",target.getName()));
                            }
                        } else {
                            target.setGameMode(GameMode.CREATIVE);
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("GameMode.GameMode-Other")).
                                    replaceAll("%gamemode%", config.getString("GameMode.CREATIVE")).replaceAll("%player%",target.getName()));
                        }
                    }
                }else{
                    // This key sits at the top level of the config, not under the GameMode section
                    // that the other messages use.
                    sender.sendMessage(org.bukkit.ChatColor.translateAlternateColorCodes('&',config.getString("GameMode-Permission")));
                }

                return true;
            }else{
                sender.sendMessage(org.bukkit.ChatColor.translateAlternateColorCodes('&',config.getString("ServerUtilities.Excute-Console")));
                // Returning false makes Bukkit follow the console message with the command's usage
                // text.
                return  false;
            }

        }

        return false;
    }
}
