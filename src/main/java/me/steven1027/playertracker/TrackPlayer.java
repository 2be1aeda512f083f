package me.steven1027.playertracker;

import me.steven1027.playertracker.utils.ChatUtils;
import me.steven1027.playertracker.utils.ListUtils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Tracks a target for one player by pointing their compass at it and showing the distance.
 * ListUtils.taskIDS keeps at most one running task per tracking player.
 */
public class TrackPlayer {

	//Initialize the plugin
	private PlayerTracker plugin;
	public TrackPlayer(PlayerTracker plugin) {
		this.plugin = plugin;
	}
	//---------------------------------------------
	
	//This method uses Bukkit's Scheduler, HumanEntity, and BungeCord's ChatMessageType API to monitor the player's current 
	//location against the target player while they're running the /track command.	
	
	public void trackPlayer(Player target, Player player) {
		
		//Cancel the player's earlier tracking task
		if (ListUtils.taskIDS.containsKey(player)) Bukkit.getScheduler().cancelTask(ListUtils.taskIDS.remove(player));
		// Any earlier task for this player is cancelled just above, so a new /track replaces the
		// old target instead of adding a second tracker.
		new BukkitRunnable() {
			// This is a synchronous timer, so it runs on the main server thread and may call the
			// player and world APIs.
			public void run() {
				
				//Setup task id
				if (!ListUtils.taskIDS.containsKey(player)) ListUtils.taskIDS.put(player, this.getTaskId());
				
				//If the player has logged out, or the target isn't in the same world as the player
				if (!player.isOnline() || !target.getWorld().equals(player.getWorld())) {
					// If the player logs out or the target leaves the world, the task removes its
					// own entries and points the compass back at world spawn.
					this.cancel();
					ListUtils.trackingList.remove(player);
					ListUtils.taskIDS.remove(player);
					player.setCompassTarget(player.getWorld().getSpawnLocation());
					return;
				}
				
				//Get the distance between the target and the player
				double distance = player.getLocation().distance(target.getLocation());
				
				//Check whether the player still has a compass in their inventory
				boolean compass = player.getInventory().contains(Material.COMPASS);
				
				//Set tracking compass
				player.setCompassTarget(target.getLocation());
				
				//Send tracking distance action bar
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(ChatUtils.trackingMessage(target, (int) distance)).create());
				
				//Stop tracking if the player no longer has a compass
				if (!compass) {
						// The compass check is read before this tick's update, so one last
						// distance message is shown before tracking stops.
						this.cancel();
						ListUtils.trackingList.remove(player);
						ListUtils.taskIDS.remove(player);
						player.setCompassTarget(player.getWorld().getSpawnLocation());
						return;
				}
			}
		}.runTaskTimer(this.plugin, 0, 0);
	}
	//---------------------------------------------
}
