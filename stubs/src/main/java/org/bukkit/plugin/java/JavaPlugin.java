package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API's JavaPlugin: a plug-in's main class, described by the plugin.yml
 * beside it.
 */
public abstract class JavaPlugin
{
    private final PluginDescriptionFile description =
        new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }
}
