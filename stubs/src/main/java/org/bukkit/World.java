package org.bukkit;

/**
 * Stand-in for the Bukkit API's World: the one world a stand-in player stands in.
 */
public class World
{
}
