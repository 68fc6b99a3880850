// Stand-in for the Minecraft server's Bukkit API, not the real server: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();

    // Set before the subclass's field initializers run, so getConfig and getPlugin answer from construction on.
    private final Server server = Bukkit.getServer();
    private final File configFile = new File(server.getFolder(), "plugins/" + getDescription().getName() + "/config.yml");
    private FileConfiguration config;

    protected JavaPlugin() {
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(PLUGINS.get(type));
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return server.getDescription();
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** Loaded on first use: plugins/NAME/config.yml under the server's folder, over the jar's config.yml. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            FileConfiguration defaults = new FileConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml"), null);
            config = new FileConfiguration(configFile.exists() ? new FileInputStream(configFile) : null, defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
