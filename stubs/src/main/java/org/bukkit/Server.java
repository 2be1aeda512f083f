// Stand-in for the Bukkit server: loads a plug-in through its plugin.yml, lets players join, runs their command lines.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	/**
	 * Grants every permission, even those defaulting to false, which Bukkit's console would lack.
	 */
	final CommandSender console = new CommandSender("CONSOLE") {
		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final File folder;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}
	public List<Player> getOnlinePlayers() {
		// The live list, so removing a player takes them offline; Bukkit's online-player
		// collection is unmodifiable.
		return players;
	}
	public Command getCommand(String name) {
		return commands.get(name);
	}
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}
	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}
	public Player join(String name, Location location) {
		Player player = new Player(name, location);
		players.add(player);
		return player;
	}
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		return commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
