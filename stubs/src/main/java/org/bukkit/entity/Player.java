package org.bukkit.entity;

import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API's Player: an online player of the stand-in server. Messages print as
 * "[Name] message", and a speed change as the game would show it.
 */
public class Player extends CommandSender
{
    private final World world = new World();

    public Player(String name, boolean op, List<String> permissions)
    {
        super(name, op, permissions);
    }

    @Override
    public void sendMessage(String message)
    {
        System.out.println("[" + getName() + "] " + message);
    }

    public World getWorld()
    {
        return world;
    }

    public void setWalkSpeed(float value)
    {
        setSpeed("walk", value);
    }

    public void setFlySpeed(float value)
    {
        setSpeed("fly", value);
    }

    private void setSpeed(String kind, float value)
    {
        if (value < -1 || value > 1)
        {
            throw new IllegalArgumentException(value + " is not between -1 and 1");
        }
        System.out.println("* " + getName() + "'s " + kind + " speed is now " + value);
    }
}
