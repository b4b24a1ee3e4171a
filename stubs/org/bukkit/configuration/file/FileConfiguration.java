// Stand-in for Bukkit's config, keyed by whole dotted paths.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends HashMap<String, Object> {
    public void set(String path, Object value) { compute(path, (key, old) -> value); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public String getString(String path) { return Objects.toString(get(path), null); }

    public List<String> getStringList(String path) {
        return new ArrayList<>((List<String>) getOrDefault(path, new ArrayList<>()));
    }

    public FileConfiguration options() { return this; }
    /**
     * Ignored here; Bukkit would copy default values into the config.
     */
    public void copyDefaults(boolean copy) { }
}
