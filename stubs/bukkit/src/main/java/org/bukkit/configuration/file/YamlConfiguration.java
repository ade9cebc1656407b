// Stand-in for the Bukkit API, not the real server: a configuration read from and saved to YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> values = new Yaml().load(in);
				if (values != null) {
					config.root = values;
				}
			} catch (IOException | RuntimeException e) {
				// Here the failure is printed to standard error, whereas Bukkit logs it through
				// its server logger at severe level.
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		if (copyDefaults) {
			for (Map.Entry<String, Object> d : defaults.entrySet()) {
				Map<String, Object> node = root;
				String[] keys = d.getKey().split("\\.");
				for (int i = 0; i < keys.length - 1; i++) {
					node = (Map<String, Object>) node.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
				}
				node.putIfAbsent(keys[keys.length - 1], d.getValue());
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, out);
		}
	}
}
