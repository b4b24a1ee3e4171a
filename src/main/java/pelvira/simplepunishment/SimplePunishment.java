/*
 * Plugin entry point. On enable it registers the chat and login listener, routes the five
 * punishment commands to one shared executor and makes sure a broadcast setting exists. On disable
 * it writes the configuration back.
 */
package pelvira.simplepunishment;

import org.bukkit.plugin.java.JavaPlugin;

public class SimplePunishment extends JavaPlugin {
    private Commands commands = new Commands(this);

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new Events(this), this);
        setCommands();
        loadConfig();
    }

    @Override
    public void onDisable() {
        saveConfig();
    }

    private void setCommands() {
        getCommand("mute").setExecutor(commands);
        getCommand("unmute").setExecutor(commands);
        getCommand("kick").setExecutor(commands);
        getCommand("ban").setExecutor(commands);
        getCommand("unban").setExecutor(commands);
    }

    public void consoleSender(String text) {
        getServer().getConsoleSender().sendMessage(text);
    }

    private void loadConfig() {
        // A missing broadcast key is created as false, so announcements stay off until the file is
        // changed.
        if (this.getConfig().get("broadcast") == null)
            this.getConfig().set("broadcast", false);
        else
            this.getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
