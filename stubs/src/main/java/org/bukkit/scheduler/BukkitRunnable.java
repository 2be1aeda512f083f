// Stand-in for Bukkit's BukkitRunnable: a timer task runs on every tick from the next one, whatever its delay and period.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	/**
	 * Rescheduling is allowed; Bukkit throws IllegalStateException.
	 */
	public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
		taskId = Bukkit.getScheduler().schedule(this);
		return this;
	}
	public int getTaskId() {
		return taskId;
	}
	public void cancel() {
		Bukkit.getScheduler().cancelTask(taskId);
	}
}
