package dev.simply.main.utils;

import org.bukkit.ChatColor;

/**
 * A utility class for chat text formatting in the PlayerVaults plugin.
 */
public class Chat {

    /**
     * Translates color codes in a message, replacing '&' with the appropriate Minecraft color code.
     *
     * @param msg The original message with color codes specified using '&'.
     * @return The message with translated color codes.
     */
    public static String translate(String msg) {
        // Only an '&' followed by a valid color or format code is converted; any other '&' stays
        // as it is.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
