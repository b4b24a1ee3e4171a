/*
 * Handles the mute, unmute, kick, ban and unban commands for players. Each call checks a
 * permission node, resolves the target name to a UUID and records the punishment under that UUID
 * in the plugin configuration, which is saved right away. Mutes and bans are stored as flags, with
 * offense reasons kept in per-UUID lists, and the chat and login listener reads these flags later
 * to enforce them. Kick only acts on the online player and writes nothing.
 */
package pelvira.simplepunishment;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.CommandExecute;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands extends CommandExecute implements Listener, CommandExecutor {
    private SimplePunishment plugin;
    private FileConfiguration config;

    public Commands(SimplePunishment plugin) {
        this.plugin = plugin;
        // The listener holds the same configuration object, so a flag set here is what the chat
        // and login checks read.
        this.config = plugin.getConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.consoleSender("Only players can use this command");
            return true;
        }
        Player player = (Player) sender;
        UUID uuid = null;
        boolean broadcast = config.getBoolean("broadcast");

        // The node is the lower-cased plugin name plus the command, so for a plugin named
        // "SimplePunishment" the ban command needs "simplepunishment.ban".
        if (!this.hasPermission(player, command.getName()))
            return true;
        // Returning false makes Bukkit send the command's usage text, so a call with zero or three
        // arguments shows usage.
        if (args.length != 1 && args.length != 2)
            return false;
        // Unban resolves the name through the offline player lookup, because a banned player is
        // refused at login and cannot be online. Every other command needs the target online, and
        // an unknown name stops with the usage text.
        if (command.getName().toLowerCase().equals("unban")) {
            try {
                uuid = Bukkit.getOfflinePlayer(args[0]).getUniqueId();
            } catch (Exception e) {
                player.sendMessage("Invalid player name");
            }
        } else {
            if (Bukkit.getPlayer(args[0]) == null) {
                player.sendMessage("Invalid player name");
                return false;
            }
            uuid = Bukkit.getPlayer(args[0]).getUniqueId();
        }

        switch (command.getName().toLowerCase()) {
            case "mute":
                // Keys nest under the UUID, so this writes "<uuid>.muted"; the name is kept
                // alongside for reading the file by hand.
                config.set(uuid + ".muted", true);
                config.set(uuid + ".name", Bukkit.getPlayer(uuid).getName());
                if (args.length == 2) {
                    // An absent path yields an empty list, so the first reason starts the list and
                    // later ones append to it, keeping the full history.
                    List<String> offenses = config.getStringList(uuid + ".offenses" + "." + "muted");
                    offenses.add(args[1]);
                    config.set(uuid + ".offenses" + "." + "muted", offenses);
                    if (broadcast)
                        plugin.getServer().broadcastMessage(args[0] + " has been muted for: " + args[1]);
                }
                Bukkit.getPlayer(uuid).sendMessage("You have been muted");
                player.sendMessage(args[0] + " has been muted");
                plugin.saveConfig();
                return true;
            case "unmute":
                // Setting null removes the key, and the chat check then reads the missing flag as
                // false.
                config.set(uuid + ".muted", null);
                Bukkit.getPlayer(uuid).sendMessage("You have been unmuted");
                player.sendMessage(args[0] + " has been unmuted");
                plugin.saveConfig();
                return true;
            case "kick":
                if (args.length == 1)
                    Bukkit.getPlayer(uuid).kickPlayer("");
                else
                    Bukkit.getPlayer(uuid).kickPlayer(args[1]);
                return true;
            case "ban":
                config.set(uuid + ".banned", true);
                // Banning without a reason removes any older reason, so the login message does not
                // show a stale one.
                config.set(uuid + ".reason", args.length == 2 ? args[1] : null);
                config.set(uuid + ".name", Bukkit.getPlayer(uuid).getName());
                if (args.length == 2) {
                    List<String> offenses = config.getStringList(uuid + ".offenses" + "." + "banned");
                    offenses.add(args[1]);
                    config.set(uuid + ".offenses" + "." + "banned", offenses);
                    if (broadcast)
                        plugin.getServer().broadcastMessage(args[0] + " has been banned for: " + args[1]);
                    Bukkit.getPlayer(uuid).kickPlayer(args[1]);
                } else
                    Bukkit.getPlayer(uuid).kickPlayer("");
                player.sendMessage(args[0] + " has been banned");
                plugin.saveConfig();
                return true;
            case "unban":
                // Only the banned flag is removed; the name and offense history stay in the file.
                config.set(uuid + ".banned", null);
                if (args.length == 2 && broadcast)
                    plugin.getServer().broadcastMessage(args[0] + " has been unbanned because: " + args[1]);
                player.sendMessage(args[0] + " has been unbanned");
                plugin.saveConfig();
                return true;
        }
        return true;
    }

    private boolean hasPermission(Player player, String permissionName) {
        if (player.hasPermission(plugin.getName().toLowerCase() + "." + permissionName))
            return true;
        player.sendMessage("You do not have permission to use this command");
        return false;
    }
}
