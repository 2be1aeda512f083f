// Stand-in for Bukkit's Player: an inventory and a compass target, the world's spawn until set.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
	private final PlayerInventory inventory = new PlayerInventory();
	private Location compassTarget;

	public Player(String name, Location location) {
		super(name, location);
		compassTarget = location.getWorld().getSpawnLocation();
	}
	public boolean isOnline() {
		return Bukkit.getServer().getOnlinePlayers().contains(this);
	}
	public PlayerInventory getInventory() {
		return inventory;
	}
	public Location getCompassTarget() {
		return compassTarget;
	}
	public void setCompassTarget(Location location) {
		compassTarget = location;
	}
}
