package org.bukkit;

/**
 * Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses, each turning into its
 * section-sign code when added to a string.
 */
public enum ChatColor
{
    DARK_AQUA('3'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00a7" + code;
    }
}
