/*
 * Lets players change walk and fly speed through chat commands on a Bukkit server. onEnable and
 * onDisable only log a line built from the plugin description, and onCommand does all the work. It
 * answers the help command for any sender. For players only, it then picks the walk or the fly
 * branch by the typed label. Each branch checks a permission or operator status, then resets the
 * speed with no arguments, sets the sender's own speed with one, or sets a named online player's
 * speed with two, after parsing the value and keeping it within -1 to 1.
 */
package de.De24.SpeedChanger;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit calls onEnable, onDisable and onCommand on this instance, and no state is kept between
 * commands, so each command is handled from its arguments alone.
 */
public class SPChanger extends JavaPlugin
{
    /**
     * Loggers are looked up by name, so every class asking for the logger named Minecraft shares
     * this one instance and its output.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    
    public static SPChanger plugin;

    @Override
    public void onEnable()
    {
        
        // Name and version come from the plugin's description file, so the log line follows
        // whatever plugin.yml declares.
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info( pdfFile.getName() + " Version " + pdfFile.getVersion() + " By Vexel has been enabled!" );
    }
    
    @Override
    public void onDisable()
    {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info( pdfFile.getName() + " By Vexel has been disabled!" );
        
    }
    
    /**
     * Every path that ends in false makes Bukkit also print the command's usage text from
     * plugin.yml; a successful speed change or reset returns true.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (sender instanceof Player)
        {
            Player player = (Player) sender;  
            player.getWorld();
        }
        
        
        // Checked before the Player test, so the console also gets the help text; getName() is the
        // registered command name, so an alias of this command reaches here too.
        if(command.getName().equalsIgnoreCase("speedchanger"))
                {
                    sender.sendMessage(ChatColor.GREEN + "----------§lSpeedChanger§r§a----------");
                    sender.sendMessage(ChatColor.AQUA + "                                       ");
                    sender.sendMessage(ChatColor.DARK_AQUA + "          Set Fly Speed:      ");
                    sender.sendMessage(ChatColor.DARK_AQUA + "          /fspeed [Value]          ");
                    sender.sendMessage(ChatColor.DARK_AQUA + "          /fspeed [Player] [Value] ");
                    sender.sendMessage(ChatColor.AQUA + "          Set Walk Speed:     ");
                    sender.sendMessage(ChatColor.AQUA + "          /wspeed [Value]          ");
                    sender.sendMessage(ChatColor.AQUA + "          /wspeed [Player] [Value] ");
                    sender.sendMessage(ChatColor.AQUA + "                                       ");
                    sender.sendMessage(ChatColor.GREEN + "----------§lPlugin by Vexel§r§a---------");
                    return true;
                }
        
        // The branches below set speeds on the sender as a Player, so any other kind of sender
        // goes to the console message instead.
        if (sender instanceof Player){
            
            // label is the command name as the sender typed it, not the registered name, so this
            // branch runs only when wspeed itself was typed.
            if(label.equalsIgnoreCase("wspeed"))
            {
               // Either the permission or operator status is enough; a refused sender gets two
               // lines and drops through to the final return.
               if ((!sender.hasPermission("speedchanger.wspeed")) && (!sender.isOp())) {
                  sender.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "You dont have the permission to do this!");
                  sender.sendMessage("§6[SpeedChanger] " + ChatColor.WHITE + "§aNeed the permission: §f- speedchanger.wspeed");
              } 
               else
               {
                Player pl = (Player)sender;
                if(args.length == 0)
                {
                        // 0.2 is the walk speed a player starts with, so giving no argument works
                        // as a reset.
                        pl.setWalkSpeed(0.2F);
                        pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + "Set WalkSpeed back to default!");
                        return true;
                }
                 else{
                    if(args.length == 1)
                    {   
                        float pspeed = 0;
                        try 
                        {
                               // Float.parseFloat ignores surrounding whitespace and accepts forms
                               // such as 1e-1 or 0.5f; text like abc throws NumberFormatException
                               // and lands in the catch below.
                               pspeed = Float.parseFloat(args[0]);
                            // Both bounds are inclusive: 1.5 is refused here, 1.0 and -1.0 pass,
                            // and -1.5 is refused by the next check.
                            if(pspeed > 1)
                            {
                                pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too high! (only up to 1.0)");
                                return false;
                            }
                            else
                                if(pspeed < -1)
                                {
                                    pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too less! (only up to -1.0)");
                                    return false;
                                }
                            else
                            {
                                // Applied to the sender; for example /wspeed 0.4 gives twice the
                                // starting speed of 0.2.
                                pl.setWalkSpeed(pspeed);
                                pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + "Your walkspeed has been changed to " + pspeed );
                                return true;
                            }
                        }
                        catch (NumberFormatException e) 
                        {
                            pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument cannot get converted to float!");
                            pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN+ "For help use /speedchanger");
                            return false;
                        }
                    }
                    else if(args.length == 2)
                    {
                        // Looks up an online player by the first argument and gives null when
                        // nobody matches, which the else below reports; the sender may name
                        // themselves.
                        Player targetpl = Bukkit.getServer().getPlayer(args[0]);
                        if (targetpl != null)
                        {
                        
                            float pspeed = 0;

                                try 
                                {
                                       // Here the value is the second argument, after the player
                                       // name, as in /wspeed name 0.4.
                                       pspeed = Float.parseFloat(args[1]);
                                    if(pspeed > 1)
                                    {
                                        // Range errors go to the sender, not the target, and the
                                        // target's speed stays as it was.
                                        pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too high! (only up to 1.0)");
                                        return false;
                                    }
                                    else
                                        if(pspeed < -1)
                                        {
                                            pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too less! (only up to -1.0)");
                                            return false;
                                        }
                                    else
                                    {
                                        // The target changes only after both bounds pass, and then
                                        // both the target and the sender are told the new value.
                                        targetpl.setWalkSpeed(pspeed);
                                        targetpl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + "Your walkspeed has been changed to " + pspeed);
                                        pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + targetpl.getName() + "'s walkspeed has been changed to " + pspeed);
                                        return true;
                                    }
                                }
                                catch (Exception e) 
                                {
                                    // This catch takes any Exception, so a failure thrown while
                                    // setting the target's speed or messaging them also ends with
                                    // this message and false.
                                    pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument cannot get converted to float!");
                                    pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN +"For help use /speedchanger");
                                    return false;
                                } 


                                            }
                                            else pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Player not found!");
                           }

                                        else
                                        {
                                            // Reached with three or more arguments; no speed
                                            // changes and the method ends at the final return.
                                            pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Too many arguments!");
                                        }
                            
                    }
                }
                }
            else if(label.equalsIgnoreCase("fspeed"))
                {
                  // Same steps as the walk branch, guarded by its own permission node.
                  if ((!sender.hasPermission("speedchanger.fspeed")) && (!sender.isOp())) {
                              sender.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "You dont have the permission to do this!");
                              sender.sendMessage("§6[SpeedChanger] " + ChatColor.WHITE + "§aNeed the permission: §f- speedchanger.fspeed");
                          } 
                    
                else
                {
                    Player pl = (Player)sender;
                    if(args.length == 0)
                    {
                            // 0.1 is the fly speed a player starts with, so giving no argument
                            // works as a reset.
                            pl.setFlySpeed(0.1F);
                            pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + "Set FlySpeed back to default!");
                            return true;

                    }
                         else{
                        if(args.length == 1)
                        {   
                            float pspeed = 0;
                            try 
                            {
                                   // Parsed the same way as the walk value; a non-number goes to
                                   // the catch below.
                                   pspeed = Float.parseFloat(args[0]);
                                // Same inclusive range: 1.0 and -1.0 pass, 1.01 or -1.01 is
                                // refused.
                                if(pspeed > 1)
                                {
                                    pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too high! (only up to 1.0)");
                                    return false;
                                }
                                else
                                    if(pspeed < -1)
                                    {
                                        pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too less! (only up to -1.0)");
                                        return false;
                                    }
                                else
                                {
                                    // Applied to the sender; for example /fspeed 0.2 gives twice
                                    // the starting speed of 0.1.
                                    pl.setFlySpeed(pspeed);
                                    pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + "Your flyspeed has been changed to " + pspeed);
                                    return true;
                                }
                            }
                            catch (NumberFormatException e) 
                            {
                                pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument cannot get converted to float!");
                                pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN+"For help use /speedchanger");
                                return false;
                            }
                        }
                        else if(args.length == 2)
                        {
                        // Same name lookup as the walk branch; null leads to the not-found message
                        // below.
                        Player targetpl = Bukkit.getServer().getPlayer(args[0]);
                        if (targetpl != null)
                        {
                        
                            float pspeed = 0;

                                try 
                                {
                                       pspeed = Float.parseFloat(args[1]);
                                    if(pspeed > 1)
                                    {
                                        pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too high! (only up to 1.0)");
                                        return false;
                                    }
                                    else
                                        if(pspeed < -1)
                                        {
                                            pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument too less! (only up to -1.0)");
                                            return false;
                                        }
                                    else
                                    {
                                        // Set only after both bounds pass; the target and the
                                        // sender both get a message with the new value.
                                        targetpl.setFlySpeed(pspeed);
                                        targetpl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + "Your flyspeed has been changed to " + pspeed);
                                        pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN + targetpl.getName() + "'s flyspeed has been changed to " + pspeed );
                                        return true;
                                    }
                                }
                                catch (Exception e) 
                                {
                                    // Any Exception ends here, not only a failed parse, and
                                    // returns false.
                                    pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Argument cannot get converted to float!");
                                    pl.sendMessage("§6[SpeedChanger] " + ChatColor.GREEN+"For help use /speedchanger");
                                    return false;
                                }
               
                           
                        }
                        else pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Player not found!");
                       }
                        else
                        {
                            // Three or more arguments reach here; nothing changes and the method
                            // ends at the final return.
                            pl.sendMessage("§6[SpeedChanger] " + ChatColor.RED + "Too many arguments!");
                        }
                        
                    }
                }
                }
            
        }
        
        else
        {
            // Non-player senders can still use the help command above; every other command from
            // them ends with this message.
            sender.sendMessage("Not for the Console!");
        }
        
        
        // Reached after a permission refusal, a missing player or too many arguments, so each of
        // those also prints the usage text.
        return false;
    }
}
