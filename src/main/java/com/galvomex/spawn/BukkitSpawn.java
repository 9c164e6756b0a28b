/*
 * Plugin entry point that keeps one shared instance, loads spawn.yml into memory and connects the
 * three commands to their executors. SpawnUtils and the executors get this instance through
 * getInstance() when they are built. They then use it to read the spawn data, build
 * colour-converted messages and save the file, so every command shares one stored spawn.
 */
package com.galvomex.spawn;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitSpawn extends JavaPlugin {

    private static BukkitSpawn bukkitSpawn;
    /**
     * Resolved against the server's working directory, giving plugins/BukkitSpawn/spawn.yml.
     */
    private final File spawnFile = new File("plugins" + System.getProperty("file.separator") + "BukkitSpawn", "spawn.yml");
    private FileConfiguration spawnFileConf;
    private SpawnUtils spawnUtils;
    private String prefix;

    public static BukkitSpawn getInstance() {
        return bukkitSpawn;
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Must be set before SpawnUtils and the executors are created, because their field
        // initializers call getInstance() and would otherwise keep null.
        bukkitSpawn = this;

        spawnFileConf = YamlConfiguration.loadConfiguration(spawnFile);
        spawnUtils = new SpawnUtils();
        // & colour codes become § codes, so "&a[Spawn]" is held as "§a[Spawn]".
        prefix = getConfig().getString("chatPrefix").replaceAll("&", "§");

        getCommand("spawn").setExecutor(new SpawnExecutor());
        getCommand("spawnall").setExecutor(new SpawnAllExecutor());
        getCommand("setspawn").setExecutor(new SetSpawnExecutor());

        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public String getConfigData(String path) {
        // With the prefix "§a[S]", a value "&7{prefix} Hi" becomes "§7§a[S] Hi".
        return getConfig().getString(path).replaceAll("&", "§").replace("{prefix}", prefix);
    }

    /**
     * Returns false for null, or for a name the enum lacks, which Enum.valueOf signals with
     * IllegalArgumentException.
     */
    public <E extends Enum<E>> boolean isValidEnum(Class<E> eClass, String s) {
        if (s == null) {
            return false;
        } else {
            try {
                Enum.valueOf(eClass, s);
                return true;
            } catch (IllegalArgumentException ignore) {
                return false;
            }
        }
    }

    public SpawnUtils getSpawnUtils() {
        return spawnUtils;
    }

    public FileConfiguration getSpawnFileConf() {
        return spawnFileConf;
    }

    public void saveSpawn() {
        try {
            spawnFileConf.save(spawnFile);
        } catch (IOException e) {
            // Rethrown unchecked so callers need no throws clause, and a failed write ends the
            // calling command with a runtime exception.
            throw new UncheckedIOException(e);
        }
    }

    public void sendMessage(CommandSender sender, String path) {
        // {sender} is filled after getConfigData runs, so a sender named Bob sees "Hi {sender}" as
        // "Hi Bob".
        sender.sendMessage(getConfigData(path).replace("{sender}", sender.getName()));
    }
}
