/*
 * Handles /spawnall: any sender with bukkitspawn.spawn.others, the console included, teleports
 * every online player to the stored spawn, and each player gets the welcome message. Any arguments
 * only produce a usage line.
 */
package com.galvomex.spawn;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnAllExecutor implements CommandExecutor {

    private final BukkitSpawn plugin = BukkitSpawn.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender.hasPermission("bukkitspawn.spawn.others"))) {
            plugin.sendMessage(sender, "chatMessages.noPermission");
            return true;
        }

        if (args.length == 0) {
            // Without a spawn section, getLocation would build a Location with no world, so the
            // command stops here.
            if (plugin.getSpawnFileConf().getConfigurationSection("spawn") == null) {
                plugin.sendMessage(sender, "chatMessages.spawn.noAvailable");
                return true;
            }

            // The shared teleport message names its target, which here is filled with the word
            // "online".
            sender.sendMessage(plugin.getConfigData("chatMessages.spawn.teleportToSpawn").replace("{target}", "online"));
            for (Player player : Bukkit.getServer().getOnlinePlayers()) {

                player.teleport(plugin.getSpawnUtils().getLocation());
                plugin.sendMessage(player, "chatMessages.spawn.welcome");
            }
            return true;
        }

        sender.sendMessage("§7/§cspawnall §7#teleport online players to spawn");
        return true;
    }
}
