// Stand-in for the Bukkit API, not the real server: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	/** Called by the server with plugins/NAME. */
	public final void enable(File dataFolder) {
		this.dataFolder = dataFolder;
		onEnable();
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/** config.yml of the data folder, read when first asked for. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}
}
