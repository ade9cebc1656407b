/*
 * Holds the path of config.yml and the configuration object in one shared instance, so every class
 * reads its messages from the same configuration. onLoad must run before getConfig or saveConfig,
 * because both fields stay null until then, and reloadConfig replaces the object with one read
 * fresh from the file.
 */
package me.lordevo.HubTag;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigManager {
    
    public static ConfigManager instance = new ConfigManager();
    
    public static ConfigManager getInstance() {
        return instance;
    }
    
    private File config;
    private FileConfiguration configf;
    
    
    
    
    public void onLoad(Plugin p) {
    	config = new File(p.getDataFolder(), "config.yml");
        configf = p.getConfig();
        
        if (!p.getDataFolder().exists()) {
            p.getDataFolder().mkdir();
        }
        
        YamlConfiguration.loadConfiguration(config);
    }
    
    public FileConfiguration getConfig() {
        return configf;
    }
    
    /**
     * Writes the current configuration to config.yml; an IOException is caught and only printed to
     * standard output.
     */
    public void saveConfig() {
        try {
            getConfig().save(config);
        } catch (IOException e) {
            System.out.println("Could not load config.yml");
        }
    }
    
    public void reloadConfig() {
        configf = YamlConfiguration.loadConfiguration(config);
    }
    
}
