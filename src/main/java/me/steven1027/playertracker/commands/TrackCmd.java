package me.steven1027.playertracker.commands;

import me.steven1027.playertracker.PlayerTracker;
import me.steven1027.playertracker.TrackPlayer;
import me.steven1027.playertracker.utils.ChatUtils;
import me.steven1027.playertracker.utils.ListUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

@SuppressWarnings("deprecation")
public class TrackCmd implements CommandExecutor {

	//Setup plugin instance
	private PlayerTracker plugin;
	public TrackCmd(PlayerTracker plugin) {
		this.plugin = plugin;
	}
	//---------------------------------------------
	
	//This method handles the /track command  
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("track")) {
			
			//If the sender is not an instance of a player/human object
			if (!(sender instanceof Player)) {
				Bukkit.getConsoleSender().sendMessage(ChatUtils.prefix() + ChatUtils.colorize("&cYou must be a player to use this command!"));
				return false;
			}
			
			//If the player does not have permission
			if (!sender.hasPermission("playertracker.track")) {
				sender.sendMessage(ChatUtils.prefix() + ChatUtils.noPerm());
				return false;
			}
			
			//If a player is not specified
			if (args.length != 1) {
				sender.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(this.plugin.getConfig().getString("player-not-specified")));
				return false;
			}
			
			//If the player being tracked is not online
			Player target = Bukkit.getPlayerExact(args[0]);
			// This cast cannot fail, because senders that are not players already returned above.
			Player player = (Player) sender;
			if (target == null) {
				sender.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(this.plugin.getConfig().getString("player-not-online")));
				return false;
			}
			
			//The target has the bypass permission node
			Permission perm = new Permission("playertracker.bypass", PermissionDefault.FALSE);
			if (target.hasPermission(perm)) {
				sender.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(this.plugin.getConfig().getString("tracker-bypass-message")));
				return false;
			}
			
			//The target isn't in the same world as the player
			if (!target.getWorld().getName().equals(player.getWorld().getName())) {
				sender.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(this.plugin.getConfig().getString("not-in-world")));
				return false;
			}
			
			//The player is not holding a compass
			if (player.getInventory().getItemInMainHand().getType() != Material.COMPASS) {
				sender.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(this.plugin.getConfig().getString("compass-not-in-hand")));
				return false;
			}
			
			//The player is holding a compass
			boolean fee = false;
			if (this.plugin.getConfig().getBoolean("tracking-fee.enabled")) {
				ItemStack item = new ItemStack(Material.matchMaterial(this.plugin.getConfig().getString("tracking-fee.material")), 
						this.plugin.getConfig().getInt("tracking-fee.amount"));
				// The fee is taken only if one single stack holds the full amount. With an amount
				// of 5, two stacks of 3 count as not enough.
				for (ItemStack it : player.getInventory().getContents()) {
					if (it != null) {
						if (it.isSimilar(item)) {
							if (it.getAmount() >= item.getAmount()) {
								player.getInventory().removeItem(item);
								fee = true;
								break;
							}
						}
					}
				}
			}
			
			//The player does not have enough tracking fee
			if (!fee && this.plugin.getConfig().getBoolean("tracking-fee.enabled")) {
				player.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(this.plugin.getConfig().getString("insufficient-fee")));
				return false;
			}
			
			//Initialize the TrackPlayer class
			new TrackPlayer(plugin).trackPlayer(target, player);
			// The contains check keeps one list entry per player when they track again.
			if (!ListUtils.trackingList.contains(player)) ListUtils.trackingList.add(player);
		}
		return true;
	}
	//---------------------------------------------
}
