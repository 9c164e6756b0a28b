// Stand-in for the Bukkit API, written here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private final FileConfiguration description = resource("plugin.yml");
    private final File configFile = new File(new File("plugins", description.getString("name")), "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    private YamlConfiguration resource(String name) {
        return YamlConfiguration.loadConfiguration(
                new InputStreamReader(getClass().getResourceAsStream("/" + name), StandardCharsets.UTF_8));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** plugins/<name>/config.yml, with the jar's own config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(configFile);
            config.setDefaults(resource("config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            System.out.println("Could not save " + configFile + ": " + e);
        }
    }

    /** The command if plugin.yml declares it, else null. */
    public PluginCommand getCommand(String name) {
        // The lookup is case-sensitive, and a new command has no executor, so it returns false
        // until one is set; Bukkit lower-cases the name and routes commands to the plug-in's own
        // onCommand by default.
        return description.get("commands." + name) == null ? null : commands.computeIfAbsent(name, key -> new PluginCommand());
    }
}
