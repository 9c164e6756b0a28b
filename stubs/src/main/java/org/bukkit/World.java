// Stand-in for the Bukkit API, written here.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSpawnLocation(int x, int y, int z) {
        System.out.println("world " + name + " spawn set to " + x + " " + y + " " + z);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only prints, ignoring volume and pitch, where Bukkit plays the sound.
        System.out.println("sound " + sound + " at " + location);
    }

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("effect " + effect + " at " + location);
    }
}
