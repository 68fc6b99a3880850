/*
 * Acts as the plugin entry point: when enabled, it registers the chat filter listener and binds
 * one executor to each of the five commands. Each executor reads its messages and the word list
 * from this plugin's config.
 */
package ServerUtilities;

import Fly.CommandFly;

import GameMode.CommadGameMode;

import Words.AntiSwear;
import Words.CommandAddWords;
import Words.CommandRemoveWords;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerUtilities_2 extends JavaPlugin {

    public static ServerUtilities_2 instance;

    FileConfiguration config = getConfig();
    ServerUtilities_2 plugin;

    @Override
    public void onEnable() {

        //Events Start
        getServer().getPluginManager().registerEvents(new AntiSwear(), this);
        //Events End

        //Commands Start
        getCommand("serverutilities").setExecutor(new CommandServerUtilities());
        // Each getCommand call needs a command of that name declared in the plugin descriptor.
        getCommand("fly").setExecutor(new CommandFly());
        getCommand("gm").setExecutor(new CommadGameMode());
        getCommand("addword").setExecutor(new CommandAddWords());
        getCommand("removeword").setExecutor(new CommandRemoveWords());
        //Commands End

        instance = this;

        System.out.println("# ServerUtilities by ExampleDev");
        System.out.println("Plugin ENABLED !");
    }


    /**
     * Returns null until onEnable has run, because the field is assigned only there.
     */
    public static ServerUtilities_2 getInstance() {
        return instance;
    }

}
