// Stand-in for the Minecraft server's Bukkit API, not the real server: an online player.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final PrintStream out;
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, boolean op, Collection<String> permissions, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
        permissions.forEach(permission -> this.permissions.add(permission.toLowerCase(Locale.ROOT)));
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops pass every check here; in Bukkit, permissions defaulting to false exclude ops.
        return op || permissions.contains(permission.toLowerCase(Locale.ROOT));
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * Unlike Bukkit, changing mode here leaves allowFlight unchanged.
     */
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }
}
