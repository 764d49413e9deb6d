/*
 * Loads plugin.yml unchecked, whereas Bukkit's constructor rejects a missing name, version or
 * main.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's PluginDescriptionFile: what a plug-in's plugin.yml says.
 */
public class PluginDescriptionFile
{
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream)
    {
        values = new Yaml().load(stream);
    }

    public String getName()
    {
        return (String) values.get("name");
    }

    public String getVersion()
    {
        return String.valueOf(values.get("version"));
    }

    public String getMain()
    {
        return (String) values.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
    {
        return (Map<String, Map<String, Object>>) values.get("commands");
    }
}
