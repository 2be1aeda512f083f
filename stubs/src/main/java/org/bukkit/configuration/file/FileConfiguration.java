// Stand-in for Bukkit's FileConfiguration: values read from YAML by dotted path, falling back on the defaults.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Object values, defaults;

	public FileConfiguration(Object values, Object defaults) {
		this.values = values;
		this.defaults = defaults;
	}
	//Copying the defaults only matters to saveConfig(), which the stand-in does not have
	public FileConfiguration options() {
		return this;
	}
	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	public int getInt(String path) {
		// A non-number gives 0 here; Bukkit gives the default's number.
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}
	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}
}
