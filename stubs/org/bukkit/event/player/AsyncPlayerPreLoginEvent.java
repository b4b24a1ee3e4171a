// Stand-in for Bukkit's pre-login event.
package org.bukkit.event.player;

import java.util.UUID;

public class AsyncPlayerPreLoginEvent {
    public enum Result { KICK_BANNED }

    private final UUID uniqueId;
    public String kickMessage;

    public AsyncPlayerPreLoginEvent(UUID uniqueId) { this.uniqueId = uniqueId; }
    public UUID getUniqueId() { return uniqueId; }
    /**
     * Ignores the result; Bukkit records it too.
     */
    public void disallow(Result result, String message) { kickMessage = message; }
}
