// Stand-in for the Bukkit API, written here: the one effect the plug-in plays.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL
}
