/*
 * Cancels chat messages that contain a word from the configured banned list and tells the sender
 * why.
 */
package Words;

import ServerUtilities.ServerUtilities_2;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class AntiSwear implements Listener {

    Plugin plugin = ServerUtilities_2.getPlugin(ServerUtilities_2.class);
    FileConfiguration config = plugin.getConfig();

    @EventHandler
    public void BannedWords(AsyncPlayerChatEvent event){

        // Only non-operators who hold the bypass permission skip the check; an operator is
        // filtered even with the permission.
        if (event.getPlayer().hasPermission("SU.Words.Bypass") && !event.getPlayer().isOp())
            return;

        // Words are split on single spaces and matched exactly and case-sensitively, so "Bad" or
        // "bad!" does not match the entry "bad"; each matching word sends the warning again.
        for (String s : event.getMessage().split(" "))
            if (this.config.getStringList("Words.Banned-Words").contains(s)) {
                Player player = event.getPlayer();
                 player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.config.getString("Words.Banned-Message")).replaceAll("%>>%","\u00bb"));
                event.setCancelled(true);
            }
    }
}
