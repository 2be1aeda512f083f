// Stand-in for Bukkit's static access to the one running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/**
	 * Each new Server overwrites this, unlike Bukkit, which refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}
	public static CommandSender getConsoleSender() {
		return server.console;
	}
	public static Player getPlayerExact(String name) {
		return server.getOnlinePlayers().stream().filter((p) -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}
}
