// Stand-in for Bukkit's World: a name, a spawn and the players in it.
package org.bukkit;

import java.util.Collection;
import java.util.stream.Collectors;

import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final Location spawn = new Location(this, 0, 64, 0);

	public World(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public Location getSpawnLocation() {
		return spawn;
	}
	/**
	 * Returns only online players, where Bukkit returns every entity in the box.
	 */
	public Collection<Entity> getNearbyEntities(Location at, double x, double y, double z) {
		return Bukkit.getServer().getOnlinePlayers().stream().filter((p) -> p.getWorld() == this
				&& Math.abs(p.getLocation().getX() - at.getX()) <= x && Math.abs(p.getLocation().getY() - at.getY()) <= y
				&& Math.abs(p.getLocation().getZ() - at.getZ()) <= z).collect(Collectors.toList());
	}
}
