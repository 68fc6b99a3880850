// Stand-in for the Minecraft server's Bukkit API, not the real server.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    FileConfiguration getConfig();

    void saveConfig();

    PluginDescriptionFile getDescription();
}
