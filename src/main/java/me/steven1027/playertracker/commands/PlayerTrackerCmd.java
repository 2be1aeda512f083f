package me.steven1027.playertracker.commands;

import java.util.HashMap;
import java.util.Map;

import me.steven1027.playertracker.PlayerTracker;
import me.steven1027.playertracker.utils.ChatUtils;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /playertracker. With no arguments a player gets clickable help. With "reload" the config
 * is reloaded.
 */
public class PlayerTrackerCmd implements CommandExecutor {

	//Setup plugin instance
	private PlayerTracker plugin;
	public PlayerTrackerCmd(PlayerTracker plugin) {
		this.plugin = plugin;
	}
	//---------------------------------------------
	
	//This method handles the /playertracker command  
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("playertracker")) {
			if (args.length == 0) {
				
				//If the sender is not an instance of a player/human object
				if (!(sender instanceof Player)) {
					Bukkit.getConsoleSender().sendMessage(ChatUtils.prefix() + ChatUtils.colorize("&cYou must be a player to use this command!"));
					return false;
				}
				
				//Setup the main component of the plugin information
				TextComponent main = new TextComponent(ChatUtils.colorize("          &8&o[ &2&l&oPlayerTracker &7&oVersion 1.7 &8&o]"));
				
				//Setup the plugin information commands
				@SuppressWarnings("serial")
				Map<String, String> commands = new HashMap<String, String>() {
					{
						// HashMap keeps no fixed order, so the help lines can appear in any order.
						// The "/track " key keeps its trailing space so the suggested command is
						// ready for a name.
						put("/track ", "&8/&atrack (player) &f- Track a player");
						put("/cleartarget", "&8/&acleartarget &f- Stop tracking a player");
						put("/playertracker", "&8/&aplayertracker &f- Plugin information");
						put("/playertracker reload", "&8/&aplayertracker reload &f- Reloads the config file");
					}
				};
				
				//Add the plugin information commands to the main component
				for (String command : commands.keySet()) {
					// Each entry goes on its own line. Hovering shows the command and clicking
					// puts it in the chat box without running it.
					TextComponent sub = new TextComponent(ChatUtils.colorize("\n" + commands.get(command)));
					sub.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(command).color(ChatColor.GREEN).create()));
					sub.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, command));
					main.addExtra(sub);
				}
				
				//Display the main component
				sender.spigot().sendMessage(main);
			}
			// Reload has no player check, so the console can use it too. Any other argument is
			// silently ignored.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					
					//If the player has permission to use the command, then reload the plugin config
					if (sender.hasPermission("playertracker.reload")) {
						plugin.reloadConfig();
						sender.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(plugin.getConfig().getString("reloaded-config-message")));
					} else {
						sender.sendMessage(ChatUtils.prefix() + ChatUtils.noPerm());
					}
				}
			}
		}
		// Always true, so Bukkit never shows usage text for this command.
		return true;
	}
	//---------------------------------------------
}
