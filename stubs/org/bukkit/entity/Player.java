// Stand-in for Bukkit's Player, in offline mode.
package org.bukkit.entity;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    public boolean op;

    public Player(String name) { this.name = name; }
    public String getName() { return name; }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
    }

    /**
     * Grants every permission to ops and none to others; Bukkit consults actual permission
     * settings.
     */
    public boolean hasPermission(String permission) { return op; }

    public void kickPlayer(String message) {
        Bukkit.server.players.remove(getUniqueId());
        System.out.println(name + " was kicked: " + message);
    }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
