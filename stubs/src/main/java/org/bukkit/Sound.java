// Stand-in for the Bukkit API, written here: the one sound the plug-in plays, named as on 1.9 to 1.12.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERMEN_TELEPORT
}
