// Stand-in for Bukkit's EventPriority: handlers are called from the lowest to the highest.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
