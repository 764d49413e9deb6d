package org.bukkit;

/**
 * Stand-in for the Bukkit API's Bukkit: hands out the running stand-in server.
 */
public final class Bukkit
{
    static Server server;

    public static Server getServer()
    {
        return server;
    }
}
