// Example run of the stand-in server: two players join, one tracks the other with a compass, then stops.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("target/server"));
		server.load();
		World world = new World("world");
		Player alex = server.join("Alex", new Location(world, 0, 64, 0));
		server.join("Steve", new Location(world, 30, 64, 40));
		alex.getInventory().setItem(0, new ItemStack(Material.COMPASS, 1));
		alex.permissions.add("playertracker.track");
		alex.permissions.add("playertracker.cleartarget");
		server.dispatch(alex, "track Steve");
		for (int i = 0; i < 3; i++) Bukkit.getScheduler().tick();
		server.dispatch(alex, "cleartarget");
		Bukkit.getScheduler().tick();
		server.stop();
	}
}
