// Stand-in for the Minecraft server, not the real one: it loads one plug-in, enables it and is driven from its
// console, one line at a time (the README lists the lines).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File folder;
    private final PrintStream out;
    private final CommandSender console;
    private PluginDescriptionFile description;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println(message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        };
    }

    /** Runs the server in the current folder on the plug-in jar named by the first argument. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        new Server(new File("."), out).run(loader, System.in);
    }

    /** Loads the plug-in whose plugin.yml the loader finds, enables it, then reads console lines from in. */
    public void run(ClassLoader loader, InputStream in) throws Exception {
        PrintStream systemOut = System.out;
        System.setOut(out);
        try {
            description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
            description.getCommands().forEach((name, details) -> commands.put(name, new PluginCommand(name, details)));
            // Reassigned on every run so one JVM can start several servers; Bukkit's own setServer
            // refuses to replace a server already set.
            Bukkit.server = this;
            out.println("Loading " + description.getName() + " " + description.getVersion());
            ((JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance()).onEnable();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine()) {
                try {
                    handle(line.trim());
                } catch (RuntimeException | ReflectiveOperationException e) {
                    out.println("Error: " + e);
                }
            }
            out.println("Server stopped");
        } finally {
            System.setOut(systemOut);
        }
    }

    private void handle(String line) throws ReflectiveOperationException {
        if (line.isEmpty()) {
            return;
        }
        String[] words = line.split(" +");
        Player player = Bukkit.getPlayer(words[0]);
        if (words[0].equals("join")) {
            boolean op = words.length > 2 && words[2].equals("op");
            players.put(words[1].toLowerCase(Locale.ROOT), new Player(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length), out));
            out.println(words[1] + " joined the game");
        } else if (words[0].equals("list")) {
            for (Player online : players.values()) {
                out.println(online.getName() + ": " + online.getGameMode() + ", flight " + (online.getAllowFlight() ? "allowed" : "not allowed"));
            }
        } else if (line.startsWith("/")) {
            dispatch(console, line.substring(1).split(" +"));
        } else if (player == null) {
            out.println("No player " + words[0] + " is online");
        } else if (words.length > 1 && words[1].startsWith("/")) {
            words[1] = words[1].substring(1);
            dispatch(player, Arrays.copyOfRange(words, 1, words.length));
        } else {
            String message = line.substring(words[0].length()).trim();
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
            // This is called on the thread reading the console, before the line is echoed, whereas
            // Bukkit normally fires this chat event off the main server thread.
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                out.println("<" + player.getName() + "> " + message);
            }
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command: " + e);
        }
    }

    public File getFolder() {
        return folder;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
