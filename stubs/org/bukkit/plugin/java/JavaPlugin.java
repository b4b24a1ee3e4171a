// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions.FlowStyle;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.nodes.Tag;

public class JavaPlugin {
    public String getName() { return getServer().name; }
    public Bukkit getServer() { return Bukkit.server; }
    public Command getCommand(String name) { return getServer().commands.get(name); }
    public FileConfiguration getConfig() { return getServer().config; }

    public void saveConfig() {
        try {
            Files.write(getServer().configFile, new Yaml().dumpAs(getConfig(), Tag.MAP, FlowStyle.BLOCK).getBytes());
        } catch (IOException e) {
            // Rethrows write failures, where Bukkit only logs them.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() { }
    public void onDisable() { }
}
