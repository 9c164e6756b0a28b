// Stand-in for the Bukkit API and the server that loads a plug-in, written here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[CONSOLE] " + message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        // An exact, case-sensitive lookup, unlike Bukkit's getPlayer, which returns the closest
        // online match by name prefix.
        return players.get(name);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Brings a player online in a world, made on first use, holding just these permissions. */
    public Player join(String name, String world, double x, double y, double z, float yaw, float pitch, String... permissions) {
        Location location = new Location(worlds.computeIfAbsent(world, World::new), x, y, z, yaw, pitch);
        players.put(name, new Player(name, location, Set.of(permissions)));
        return players.get(name);
    }

    /** Takes the plug-in jar's path, then console lines: join, as, a command for the console, or stop. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        String main = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"))).getString("main");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Server server = Bukkit.getServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            boolean as = words[0].equals("as");
            try {
                if (words[0].equals("join")) {
                    server.join(words[1], words[2], Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                            Float.parseFloat(words[6]), Float.parseFloat(words[7]), Arrays.copyOfRange(words, 8, words.length));
                } else if (!words[0].isEmpty()) {
                    String label = words[as ? 2 : 0];
                    PluginCommand command = plugin.getCommand(label);
                    CommandSender sender = as ? server.getPlayer(words[1]) : server.console;
                    // Prints Unknown command when the executor returns false, where Bukkit would
                    // send the command's usage message instead.
                    if (command == null || !command.execute(sender, label, Arrays.copyOfRange(words, as ? 3 : 1, words.length))) {
                        System.out.println("Unknown command");
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Error in '" + line + "': " + e);
            }
        }
        plugin.onDisable();
    }
}
