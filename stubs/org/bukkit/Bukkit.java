// Stand-in for the Minecraft server and Bukkit API: runs the plug-in on console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static Bukkit server;
    public final Map<UUID, Player> players = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final FileConfiguration config = new FileConfiguration();
    public String name;
    public Path configFile;
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Finds an online player only by exact name, unlike Bukkit, which also matches ignoring case
     * and by name prefix.
     */
    public static Player getPlayer(String name) { return getPlayer(new Player(name).getUniqueId()); }
    public static Player getPlayer(UUID uuid) { return server.players.get(uuid); }
    /**
     * Always builds a new Player, where Bukkit returns an OfflinePlayer.
     */
    public static Player getOfflinePlayer(String name) { return new Player(name); }
    public Bukkit getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public void broadcastMessage(String message) { System.out.println("[Broadcast] " + message); }
    /**
     * Console messages are printed bare, with no sender prefix.
     */
    public CommandSender getConsoleSender() { return System.out::println; }

    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    private void run(BufferedReader console) throws Exception {
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        name = (String) yml.get("name");
        configFile = Paths.get("plugins", name, "config.yml");
        if (Files.exists(configFile))
            config.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(configFile))));
        else
            Files.createDirectories(configFile.getParent());
        ((Map<String, Map<String, String>>) yml.get("commands"))
                .forEach((command, keys) -> commands.put(command, new Command(command, keys.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.onEnable();
        for (String line; (line = console.readLine()) != null; ) {
            String[] said = line.split(":? ", 2);
            if (line.startsWith("/"))
                execute(getConsoleSender(), line);
            else if (said[0].equals("op"))
                getPlayer(said[1]).op = true;
            else if (said[0].equals("join")) {
                Player player = new Player(said[1]);
                String refusal = call(new AsyncPlayerPreLoginEvent(player.getUniqueId())).kickMessage;
                if (refusal == null)
                    players.put(player.getUniqueId(), player);
                else
                    System.out.println(said[1] + " may not join: " + refusal);
            } else if (said[1].startsWith("/"))
                execute(getPlayer(said[0]), said[1]);
            else if (!call(new AsyncPlayerChatEvent(getPlayer(said[0]))).cancelled)
                System.out.println("<" + said[0] + "> " + said[1]);
        }
        plugin.onDisable();
    }

    private void execute(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        commands.get(words[0]).execute(sender, Arrays.copyOfRange(words, 1, words.length));
    }

    private <T> T call(T event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                    method.invoke(listener, event);
        return event;
    }
}
