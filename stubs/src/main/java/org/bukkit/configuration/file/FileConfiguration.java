// Stand-in for the Bukkit API, written here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {

    private FileConfiguration defaults;
    private boolean copyDefaults;

    public class Options {
        public void copyDefaults(boolean value) {
            copyDefaults = value;
        }
    }

    public Options options() {
        return new Options();
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    @Override
    public Object get(String path) {
        Object value = super.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    @SuppressWarnings("unchecked")
    private static void addMissing(Map<String, Object> to, Map<String, Object> from) {
        from.forEach((key, value) -> {
            Object have = to.putIfAbsent(key, value);
            if (have instanceof Map && value instanceof Map) {
                addMissing((Map<String, Object>) have, (Map<String, Object>) value);
            }
        });
    }

    /** Writes the values, with the defaults they lack once copyDefaults(true) was set; makes missing folders. */
    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) {
            addMissing(values, defaults.values);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
