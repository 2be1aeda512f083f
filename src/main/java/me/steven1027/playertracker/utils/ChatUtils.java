/*
 * Builds chat strings from config keys, translating '&' color codes. The static plugin field is
 * set only by the constructor, so prefix, noPerm and trackingMessage need an instance created
 * first. colorize needs none, and trackingMessage fills in player name and distance.
 */
package me.steven1027.playertracker.utils;

import me.steven1027.playertracker.PlayerTracker;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtils {

    private static PlayerTracker plugin;

    public ChatUtils(PlayerTracker plugin) {
        ChatUtils.plugin = plugin;
    }

    public static String colorize(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
    public static String prefix() {
        return colorize(plugin.getConfig().getString("plugin-prefix") + " ");
    }
    public static String noPerm() {
        return colorize(plugin.getConfig().getString("no-permission"));
    }
    public static String trackingMessage(Player player, double distance) {
        return colorize(plugin.getConfig().getString("tracking-message"))
                .replaceAll("<player>", player.getName())
                .replaceAll("<distance>", String.valueOf(distance));
    }
}
