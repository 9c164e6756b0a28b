// Stand-in for the Bukkit API, written here: a command that a sender can run.
package org.bukkit.command;

public abstract class Command {
}
