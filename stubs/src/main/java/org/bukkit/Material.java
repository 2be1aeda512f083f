// Stand-in for Bukkit's Material: the items PlayerTracker and its fee use.
package org.bukkit;

public enum Material {
	AIR, COMPASS, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT;

	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase().replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
