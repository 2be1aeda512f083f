package me.steven1027.playertracker;

import me.steven1027.playertracker.commands.ClearTargetCmd;
import me.steven1027.playertracker.commands.PlayerTrackerCmd;
import me.steven1027.playertracker.commands.TrackCmd;
import me.steven1027.playertracker.listeners.InvClickListener;
import me.steven1027.playertracker.utils.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Commands and the inventory listener are bound to this instance when the
 * plugin is enabled.
 */
public class PlayerTracker extends JavaPlugin {

	//On server enable
	public void onEnable() {
		
		//Copy the config file 
		getConfig().options().copyDefaults(true);
		// Writes the bundled config only if none exists yet. The commands read all their player
		// messages from it.
		saveDefaultConfig();
		
		//Register commands
		getCommand("track").setExecutor(new TrackCmd(this));
		// Each name must be declared in plugin.yml, otherwise getCommand returns null and enabling
		// fails here.
		getCommand("cleartarget").setExecutor(new ClearTargetCmd(this));
		getCommand("playertracker").setExecutor(new PlayerTrackerCmd(this));
		
		//Register listeners
		Bukkit.getPluginManager().registerEvents(new InvClickListener(this), this);
		
		//Initialize the ChatUtils class
		new ChatUtils(this);
		
		//Display in the console that the plugin has been enabled successfully
		Bukkit.getConsoleSender().sendMessage(ChatUtils.prefix() + ChatUtils.colorize("&fHas been successfully &aenabled!"));
	}
	
	//On server disable
	public void onDisable() {
		
		//Display in the console that the plugin has been disabled
		Bukkit.getConsoleSender().sendMessage(ChatUtils.prefix() + ChatUtils.colorize("&fHas been successfully &cdisabled!"));
	}
}
