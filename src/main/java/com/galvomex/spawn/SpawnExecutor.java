/*
 * Handles /spawn in two forms: with no arguments a player teleports themselves, and with one name
 * the sender moves that online player. Both forms need bukkitspawn.spawn, and the second also
 * needs bukkitspawn.spawn.others. Each teleport reads the stored location from SpawnUtils, plays
 * the effect and sends the welcome text. Missing spawn data, a console caller with no name, an
 * offline name or extra arguments end early with a message.
 */
package com.galvomex.spawn;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnExecutor implements CommandExecutor {

    private final BukkitSpawn plugin = BukkitSpawn.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command c, String label, String[] args) {
        if (sender.hasPermission("bukkitspawn.spawn")) {
            if (args.length == 0) {
                // This is checked before the sender type, so a console without arguments hears
                // about a missing spawn before it sees the usage line.
                if (plugin.getSpawnFileConf().getConfigurationSection("spawn") == null) {
                    plugin.sendMessage(sender, "chatMessages.spawn.noAvailable");
                    return true;
                }

                // A console has no body to teleport, so it must name a player.
                if (!(sender instanceof Player)) {
                    sender.sendMessage("§7/§cspawn [player]");
                    return true;
                }

                Player player = (Player) sender;
                player.teleport(plugin.getSpawnUtils().getLocation());
                plugin.getSpawnUtils().spawnEffect(player);
                plugin.sendMessage(sender, "chatMessages.spawn.welcome");
                return true;
            } else {
                if (!(sender.hasPermission("bukkitspawn.spawn.others"))) {
                    plugin.sendMessage(sender, "chatMessages.noPermission");
                    return true;
                }

                // target spawn
                if (args.length == 1) {
                    if (plugin.getSpawnFileConf().getConfigurationSection("spawn") == null) {
                        plugin.sendMessage(sender, "chatMessages.spawn.noAvailable");
                        return true;
                    }

                    // Null when no online player matches the given name.
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    if (target == null) {
                        plugin.sendMessage(sender, "chatMessages.userOffline");
                        return true;
                    }

                    target.teleport(plugin.getSpawnUtils().getLocation());
                    plugin.getSpawnUtils().spawnEffect(target);
                    // The sender is told who was moved; for a target named Alex, {target} becomes
                    // Alex. The target gets the welcome text separately.
                    sender.sendMessage(plugin.getConfigData("chatMessages.spawn.teleportToSpawn").replace("{target}", target.getName()));
                    plugin.sendMessage(target, "chatMessages.spawn.welcome");
                    return true;
                }
                // Two or more arguments end up here.
                sender.sendMessage("§7/§cspawn [player]");
                return true;
            }
        } else {
            plugin.sendMessage(sender, "chatMessages.noPermission");
            return true;
        }
    }
}
