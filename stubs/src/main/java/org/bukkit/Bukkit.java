// Stand-in for the Bukkit API, written here.
package org.bukkit;

public final class Bukkit {

    private static Server server = new Server();

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        // This can be replaced again here, while Bukkit refuses a second server.
        Bukkit.server = server;
    }
}
