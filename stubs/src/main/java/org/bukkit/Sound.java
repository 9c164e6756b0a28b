// Stand-in for the Bukkit API, written here.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERMEN_TELEPORT
}
