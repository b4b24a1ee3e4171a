/*
 * Enforces stored punishments. Chat from a player whose UUID carries the muted flag is cancelled
 * with a notice, and a pre-login attempt from a UUID carrying the banned flag is refused with the
 * stored reason.
 */
package pelvira.simplepunishment;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class Events implements Listener {
    private FileConfiguration config;

    public Events(SimplePunishment plugin) {
        this.config = plugin.getConfig();
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        // A missing flag reads as false, so players who were never muted, or were unmuted, chat
        // normally.
        if (config.getBoolean(e.getPlayer().getUniqueId() + ".muted")) {
            e.getPlayer().sendMessage("You are muted");
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerLogin(AsyncPlayerPreLoginEvent e) {
        if (config.getBoolean(e.getUniqueId() + ".banned")) {
            //Get reason
            String reason = "";
            // With no stored reason the player sees just "Banned: ".
            if (config.getString(e.getUniqueId() + ".reason") != null)
                reason = config.getString(e.getUniqueId() + ".reason");
            e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, "Banned: " + reason);
        }
    }
}
