// Stand-in for the Bukkit API, written here.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL
}
