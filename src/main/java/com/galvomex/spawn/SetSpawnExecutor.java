/*
 * Handles /setspawn: a player with bukkitspawn.setspawn and no arguments saves their own position
 * as the spawn, and any arguments only get a usage line.
 */
package com.galvomex.spawn;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnExecutor implements CommandExecutor {

    private final BukkitSpawn plugin = BukkitSpawn.getInstance();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only a player has a position to store, so other senders are turned away.
        if (!(sender instanceof Player)) {
            sender.sendMessage("You aren't player.");
            // Returning true keeps Bukkit from printing the command's usage text from plugin.yml.
            return true;
        }

        Player player = (Player) sender;
        if (!(player.hasPermission("bukkitspawn.setspawn"))) {
            plugin.sendMessage(player, "chatMessages.noPermission");
            return true;
        }

        if (args.length == 0) {
            plugin.getSpawnUtils().setLocation(player);
            plugin.sendMessage(player, "chatMessages.spawn.senderSet");
            return true;
        }
        sender.sendMessage("§7/§csetspawn §7#You are setting spawn location, where you are staying.");
        return true;
    }
}
