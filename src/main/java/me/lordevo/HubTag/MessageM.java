/*
 * Sends chat to one player or to everyone, putting the configured prefix in front and turning '&'
 * color codes into chat colors.
 */
package me.lordevo.HubTag;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageM {
	
	ConfigManager cm = ConfigManager.getInstance();
	
	public static MessageM instance = new MessageM();
	
	public static MessageM getInstance() {
        return instance;
    }
	
	/**
	 * Read whenever a message is sent, so a reloaded config.yml reaches it.
	 */
	private String prefix(){
		return cm.getConfig().getString("HubTag.options.prefix");
	}
	
	public void basicMessage(Player p, String s){
		// The prefix is joined before translation, so '&' codes in both the prefix and the message
		// are converted.
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix() + s));
	}
	
	public void noPermission(Player p){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix() + cm.getConfig().getString("HubTag.options.noPermission")));
	}
	public void Broadcast (String s){
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix() + s));
		
	}
	

}
