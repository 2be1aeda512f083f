// Stand-in for Bukkit's scheduler: each tick runs every task not cancelled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BukkitScheduler {
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private int nextId = 1;

	int schedule(Runnable task) {
		tasks.put(nextId, task);
		return nextId++;
	}
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}
	public void tick() {
		for (Runnable task : new ArrayList<>(tasks.values())) {
			if (tasks.containsValue(task)) task.run();
		}
	}
}
