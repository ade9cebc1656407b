// Stand-in for the Bukkit API, not the real server: values on dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	protected Map<String, Object> root = new LinkedHashMap<>();
	protected final Map<String, Object> defaults = new LinkedHashMap<>();
	protected boolean copyDefaults;

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** The value set at path, else its default, else null. */
	public String getString(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		if (node == null) {
			node = defaults.get(path);
		}
		return node == null ? null : node.toString();
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, save writes the defaults of paths that hold no value. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public abstract void save(File file) throws IOException;
}
