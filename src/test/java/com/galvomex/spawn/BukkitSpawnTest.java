/*
 * Runs the spawn plug-in end to end on the stub server. Each test deletes config.yml and
 * spawn.yml, enables a fresh plug-in, then sends command lines through run() as the console or as
 * players made by join(). Senders, worlds and players all print to System.out, which run()
 * captures, so one string shows a command's teleports, sounds and replies in order. Calling
 * enable() again acts as a restart that reads back the files already written.
 */
package com.galvomex.spawn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BukkitSpawnTest {

    /**
     * The prefix from the written config with its & codes turned into §, plus the space that the
     * welcome template puts after {prefix}.
     */
    private static final String PREFIX = "§8[§aSpawn§8] ";
    /**
     * What bob is sent on reaching spawn; the tests expect it last, after his teleport and any
     * reply to the sender.
     */
    private static final String WELCOME_BOB = "[bob] " + PREFIX + "§7Welcome to spawn, §abob§7!\n";
    private final Path config = Path.of("plugins/BukkitSpawn/config.yml");
    private final Path spawn = Path.of("plugins/BukkitSpawn/spawn.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server();
    private final CommandSender console = server.getConsoleSender();
    private BukkitSpawn plugin;

    @BeforeEach
    void start() {
        // Starting without either file makes each test a first install, so enabling has to write
        // config.yml again.
        config.toFile().delete();
        spawn.toFile().delete();
        Bukkit.setServer(server);
        System.setOut(new PrintStream(out, true, UTF_8));
        enable();
    }

    /**
     * A new plug-in object has no cached config, so calling this a second time reads both files
     * back from disk, as a restart would.
     */
    private void enable() {
        plugin = new BukkitSpawn();
        plugin.onEnable();
    }

    /** Runs the command line as the sender and returns what the server printed. */
    private String run(CommandSender sender, String line) {
        out.reset();
        String[] words = line.split(" ");
        // The first word serves as both command name and label, and the rest become the args,
        // empty for a bare command; an undeclared command makes getCommand return null and this
        // line throw.
        plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return out.toString(UTF_8);
    }

    private CommandSender join(String name, String... permissions) {
        // Everyone joins world at 0.3, 64.2, -3.7 with yaw 90 and pitch 10, the spot that setSpawn
        // records.
        return server.join(name, "world", 0.3, 64.2, -3.7, 90, 10, permissions);
    }

    private String setSpawn() {
        return run(join("alice", "bukkitspawn.setspawn"), "setspawn");
    }

    @Test
    void enableWritesConfigAndKeepsSpawnAndPrefixAcrossStarts() throws Exception {
        assertTrue(Files.readString(config).contains("welcome: '{prefix} &7Welcome to spawn, &a{sender}&7!'"));
        String none = PREFIX + "§cNo spawn has been set yet.\n";
        assertEquals("[CONSOLE] " + none, run(console, "spawn bob"));
        assertEquals("[CONSOLE] " + none, run(console, "spawnall"));
        assertEquals("[bob] " + none, run(join("bob", "bukkitspawn.spawn"), "spawn"));
        setSpawn();
        // Swaps the prefix in the saved config, then restarts, so the new prefix and the stored
        // spawn both have to come from disk.
        Files.writeString(config, Files.readString(config).replace("&8[&aSpawn&8]", "&1Hub"));
        enable();
        String shown = run(console, "spawn bob");
        assertTrue(shown.startsWith("bob teleported to world 0.5 64.0 -3.5 90.0 10.0"), shown);
        assertTrue(shown.contains("[CONSOLE] §1Hub §7Sent §abob §7to spawn."), shown);
    }

    @Test
    void setSpawnStoresBlockCentreAndSetsWorldSpawn() throws Exception {
        // From 0.3, 64.2, -3.7, flooring gives block 0, 64, -4, which becomes the world spawn; the
        // stored spot is that block's centre in x and z (0.5 and -3.5) at floor height 64.0, with
        // yaw and pitch kept.
        assertEquals("world world spawn set to 0 64 -4\n[alice] " + PREFIX + "§7Spawn set where you stand.\n", setSpawn());
        assertEquals("spawn:\n  world: world\n  x: 0.5\n  y: 64.0\n  z: -3.5\n  yaw: 90.0\n  pitch: 10.0\n", Files.readString(spawn));
    }

    @Test
    void spawnTeleportsAndWelcomesThePlayer() {
        setSpawn();
        // Bob starts away from spawn at 10, 70, 10 facing 0, 0, so the teleport line can only show
        // the stored spot.
        String shown = run(server.join("bob", "world", 10, 70, 10, 0, 0, "bukkitspawn.spawn"), "spawn");
        assertTrue(shown.startsWith("bob teleported to world 0.5 64.0 -3.5 90.0 10.0\nsound ENTITY_ENDERMEN_TELEPORT at world 0.5"), shown);
        assertTrue(shown.endsWith(WELCOME_BOB), shown);
    }

    @Test
    void spawnOtherTeleportsTheNamedPlayer() {
        setSpawn();
        join("bob");
        String shown = run(console, "spawn bob");
        assertTrue(shown.startsWith("bob teleported to world 0.5"), shown);
        assertTrue(shown.endsWith("[CONSOLE] " + PREFIX + "§7Sent §abob §7to spawn.\n" + WELCOME_BOB), shown);
        assertEquals("[CONSOLE] " + PREFIX + "§cThat player is not online.\n", run(console, "spawn carol"));
    }

    @Test
    void spawnAllTeleportsEveryOnlinePlayer() {
        setSpawn();
        join("bob");
        String shown = run(console, "spawnall");
        // The reply names online as the target and comes before the teleports, which follow join
        // order with alice first from setSpawn.
        assertTrue(shown.startsWith("[CONSOLE] " + PREFIX + "§7Sent §aonline §7to spawn.\nalice teleported to world 0.5"), shown);
        assertTrue(shown.contains("bob teleported to world 0.5"), shown);
        assertTrue(shown.endsWith(WELCOME_BOB), shown);
    }

    @Test
    void refusesWithoutEachPermission() {
        setSpawn();
        String refused = PREFIX + "§cYou do not have permission.\n";
        assertEquals("[carol] " + refused, run(join("carol"), "spawn"));
        assertEquals("[carol] " + refused, run(join("carol"), "setspawn"));
        // Each command checks its own permission, so bukkitspawn.spawn alone covers neither
        // sending another player nor spawnall.
        assertEquals("[bob] " + refused, run(join("bob", "bukkitspawn.spawn"), "spawn alice"));
        assertEquals("[bob] " + refused, run(join("bob", "bukkitspawn.spawn"), "spawnall"));
    }

    @Test
    void showsUsageForTheConsoleAndExtraArguments() {
        setSpawn();
        // The console cannot set a spawn, and this reply carries no prefix.
        assertEquals("[CONSOLE] You aren't player.\n", run(console, "setspawn"));
        assertEquals("[CONSOLE] §7/§cspawn [player]\n", run(console, "spawn"));
        assertEquals("[CONSOLE] §7/§cspawn [player]\n", run(console, "spawn alice bob"));
        assertTrue(run(console, "spawnall now").startsWith("[CONSOLE] §7/§cspawnall"));
        assertTrue(run(join("alice", "bukkitspawn.setspawn"), "setspawn here").startsWith("[alice] §7/§csetspawn"));
    }

    @Test
    void isValidEnumOnlyForKnownNames() {
        assertFalse(plugin.isValidEnum(Sound.class, null));
        assertFalse(plugin.isValidEnum(Sound.class, "ENDERMAN_TELEPORT"));
        assertTrue(plugin.isValidEnum(Sound.class, "ENTITY_ENDERMEN_TELEPORT"));
    }
}
