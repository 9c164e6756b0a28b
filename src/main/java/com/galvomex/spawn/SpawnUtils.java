/*
 * Stores and reads the spawn point in the shared spawn.yml configuration and plays the arrival
 * effects. setLocation writes the world name, centred coordinates and view angles under "spawn",
 * sets the world's own spawn and saves the file. getLocation rebuilds a Location from those keys
 * on every call, so callers always get the latest saved spawn.
 */
package com.galvomex.spawn;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpawnUtils {

    private final BukkitSpawn plugin = BukkitSpawn.getInstance();

    public void setLocation(Player player) {
        World w = player.getLocation().getWorld();

        // The block the player stands in: -3.7 is in block -4.
        double blockX = Math.floor(player.getLocation().getX());
        double blockZ = Math.floor(player.getLocation().getZ());
        // Centres on that block: 3.7 gives 3.5 and -3.7 gives -3.5.
        double x = blockX + 0.5;
        // The cast truncates the height, so 64.9 is stored as 64.0.
        double y = (int) player.getLocation().getY();
        double z = blockZ + 0.5;

        plugin.getSpawnFileConf().set("spawn.world", w.getName());
        plugin.getSpawnFileConf().set("spawn.x", x);
        plugin.getSpawnFileConf().set("spawn.y", y);
        plugin.getSpawnFileConf().set("spawn.z", z);
        // Yaw and pitch keep the direction the player was facing.
        plugin.getSpawnFileConf().set("spawn.yaw", player.getLocation().getYaw());
        plugin.getSpawnFileConf().set("spawn.pitch", player.getLocation().getPitch());
        // The world's own spawn takes whole block coordinates, so a blockX of -4.0 becomes -4.
        w.setSpawnLocation((int) blockX, (int) y, (int) blockZ);
        plugin.saveSpawn();
    }

    public Location getLocation() {
        // getWorld returns null if no loaded world has this name, and missing numeric keys read as
        // 0.0.
        World w = Bukkit.getServer().getWorld(plugin.getSpawnFileConf().getString("spawn.world"));
        double x = plugin.getSpawnFileConf().getDouble("spawn.x");
        double y = plugin.getSpawnFileConf().getDouble("spawn.y");
        double z = plugin.getSpawnFileConf().getDouble("spawn.z");
        double yaw = plugin.getSpawnFileConf().getDouble("spawn.yaw");
        double pitch = plugin.getSpawnFileConf().getDouble("spawn.pitch");
        return new Location(w, x, y, z, (float) yaw, (float) pitch);
    }

    public void spawnEffect(Player player) {
        // Uses whichever teleport sound name the running server's Sound enum contains, with volume
        // 10 and pitch 1.
        if (plugin.isValidEnum(Sound.class, "ENDERMAN_TELEPORT"))
            player.getWorld().playSound(getLocation(), Sound.valueOf("ENDERMAN_TELEPORT"), 10, 1);
        else
            player.getWorld().playSound(getLocation(), Sound.valueOf("ENTITY_ENDERMEN_TELEPORT"), 10, 1);
        // The ender-signal effect plays three times at the stored spawn point, each call reading
        // the location again.
        player.getWorld().playEffect(getLocation(), Effect.ENDER_SIGNAL, 0);
        player.getWorld().playEffect(getLocation(), Effect.ENDER_SIGNAL, 0);
        player.getWorld().playEffect(getLocation(), Effect.ENDER_SIGNAL, 0);
    }
}
