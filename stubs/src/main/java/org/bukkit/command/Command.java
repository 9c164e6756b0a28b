// Stand-in for the Bukkit API, written here.
package org.bukkit.command;

public abstract class Command {
}
