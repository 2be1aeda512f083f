package me.steven1027.playertracker.commands;

import me.steven1027.playertracker.PlayerTracker;
import me.steven1027.playertracker.utils.ChatUtils;
import me.steven1027.playertracker.utils.ListUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /cleartarget by stopping the sender's tracking task and pointing their compass back at
 * world spawn.
 */
public class ClearTargetCmd implements CommandExecutor {

	//Setup plugin instance
		private PlayerTracker plugin;
		public ClearTargetCmd(PlayerTracker plugin) {
			this.plugin = plugin;
		}
		//---------------------------------------------
		
		//This method handles the /cleartarget command
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			// Any other label skips everything below and still returns true.
			if (label.equalsIgnoreCase("cleartarget")) {
				
				//If the sender is not an instance of a player/human object
				if (!(sender instanceof Player)) {
					Bukkit.getConsoleSender().sendMessage(ChatUtils.prefix() + ChatUtils.colorize("&cYou must be a player to use this command!"));
					// Returning false makes Bukkit also show the usage text from plugin.yml.
					return false;
				}
				
				//If the player does not have permission
				if (!sender.hasPermission("playertracker.cleartarget")) {
					sender.sendMessage(ChatUtils.prefix() + ChatUtils.noPerm());
					return false;
				}
				
				//If the player is not tracking
				if (!ListUtils.trackingList.contains(sender)) {
					sender.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(plugin.getConfig().getString("not-tracking-player")));
					return false;
				}
				
				//Clear the player's tracking target
				Player player = (Player) sender;
				// The task is cancelled before the compass is reset, so it cannot point the
				// compass at the target again on a later tick.
				Bukkit.getScheduler().cancelTask(ListUtils.taskIDS.get(player));
				ListUtils.trackingList.remove(player);
				ListUtils.taskIDS.remove(player);
				player.setCompassTarget(player.getWorld().getSpawnLocation());			
			}
			return true;
		}
		//---------------------------------------------
	}
