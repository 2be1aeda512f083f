// Stand-in for Bukkit's JavaPlugin: its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}
	public void onDisable() {
	}
	/**
	 * Returns any server command by that name, where Bukkit gives null for a command owned by
	 * another plug-in.
	 */
	public Command getCommand(String name) {
		return Bukkit.getServer().getCommand(name);
	}
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try (InputStream in = file.exists() ? new FileInputStream(file) : null; InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			config = new FileConfiguration(in == null ? null : new Yaml().load(in), new Yaml().load(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
