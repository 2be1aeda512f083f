// Stand-in for Bukkit's Entity: a named sender at a location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
	private Location location;

	public Entity(String name, Location location) {
		super(name);
		this.location = location;
	}
	public Location getLocation() {
		return location;
	}
	public World getWorld() {
		return location.getWorld();
	}
	/**
	 * Returns nothing; Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location location) {
		this.location = location;
	}
}
