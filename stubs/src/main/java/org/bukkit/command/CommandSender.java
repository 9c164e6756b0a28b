// Stand-in for the Bukkit API, written here: whoever runs a command, the console or a player.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
