/*
 * Unlike Bukkit's Server, which is an interface, this is a runnable class: its main loads the
 * plug-in, feeds standard-input lines to onCommand and disables the plug-in at end of input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the game server. It loads the plug-in that the plugin.yml on its class path names,
 * brings the players given as arguments online (Name, Name:op or Name:node,node), and reads lines
 * "<sender> <command> [args...]" from standard input, the sender being console or a player's name.
 */
public class Server
{
    private static final Logger LOG = Logger.getLogger("Minecraft");

    static
    {
        LOG.setUseParentHandlers(false);
        LOG.addHandler(new Handler()
        {
            @Override
            public void publish(LogRecord record)
            {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush()
            {
            }

            @Override
            public void close()
            {
            }
        });
    }

    private final Map<String, Player> players = new HashMap<>();

    /**
     * This matches the exact name only, ignoring case. Bukkit's getPlayer also finds an online
     * player by a name prefix.
     */
    public Player getPlayer(String name)
    {
        return players.get(name.toLowerCase());
    }

    public static void main(String[] args) throws Exception
    {
        Server server = new Server();
        Bukkit.server = server;
        for (String arg : args)
        {
            String[] parts = arg.split(":", 2);
            String rights = parts.length > 1 ? parts[1] : "";
            server.players.put(parts[0].toLowerCase(), new Player(parts[0], rights.equals("op"), List.of(rights.split(","))));
        }
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        Map<String, Command> commands = new HashMap<>();
        description.getCommands().forEach((name, values) -> commands.put(name, new Command(name, (String) values.get("usage"))));
        plugin.onEnable();

        CommandSender console = new CommandSender("console", true, List.of());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;)
        {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2)
            {
                System.out.println("Type: <sender> <command> [args...]");
                continue;
            }
            CommandSender sender = words[0].equals("console") ? console : server.getPlayer(words[0]);
            String label = words[1].replaceFirst("^/", "");
            Command command = commands.get(label.toLowerCase());
            if (sender == null)
            {
                System.out.println("Unknown sender: " + words[0]);
            }
            else if (command == null)
            {
                sender.sendMessage("Unknown command: " + label);
            }
            else if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length)))
            {
                sender.sendMessage(command.getUsage().replace("<command>", label));
            }
        }
        plugin.onDisable();
    }
}
