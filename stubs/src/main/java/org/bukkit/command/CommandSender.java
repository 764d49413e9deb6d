package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the Bukkit API's CommandSender; as it is, the console, whose messages print as they are.
 */
public class CommandSender
{
    private final String name;
    private final boolean op;
    private final List<String> permissions;

    public CommandSender(String name, boolean op, List<String> permissions)
    {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName()
    {
        return name;
    }

    public void sendMessage(String message)
    {
        System.out.println(message);
    }

    public boolean hasPermission(String node)
    {
        return permissions.contains(node);
    }

    public boolean isOp()
    {
        return op;
    }
}
