// Stand-in for the Bukkit API, written here.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {

    protected Map<String, Object> values = new LinkedHashMap<>();

    /** The map that holds the path's last key; made on the way when create is set, else null where missing. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> holder(String path, boolean create) {
        Map<String, Object> map = values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && map != null; i++) {
            if (create && !(map.get(keys[i]) instanceof Map)) {
                map.put(keys[i], new LinkedHashMap<String, Object>());
            }
            map = map.get(keys[i]) instanceof Map ? (Map<String, Object>) map.get(keys[i]) : null;
        }
        return map;
    }

    public Object get(String path) {
        Map<String, Object> map = holder(path, false);
        return map == null ? null : map.get(path.substring(path.lastIndexOf('.') + 1));
    }

    public void set(String path, Object value) {
        // A null value is stored under the key, whereas Bukkit's set removes the key.
        holder(path, true).put(path.substring(path.lastIndexOf('.') + 1), value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map)) {
            return null;
        }
        ConfigurationSection section = new ConfigurationSection();
        section.values = (Map<String, Object>) value;
        return section;
    }
}
