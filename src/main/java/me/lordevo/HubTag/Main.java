/*
 * Starts the plugin. It loads the shared configuration, fills in the default messages, and wires
 * the HubTag command and the join, quit and damage listeners. The configuration, the random pick
 * and the messaging each have one static instance, so the listeners and the command all see the
 * same tagged player and the same configuration. If two or more players are online when the plugin
 * is enabled, a tagged player is chosen and announced right away.
 */
package me.lordevo.HubTag;

import me.lordevo.HubTag.cmds.commads;
import me.lordevo.HubTag.handler.DamageEvent;
import me.lordevo.HubTag.handler.ServerLoginOrQuit;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	ConfigManager cm = ConfigManager.getInstance();
	RandomNumber rn = RandomNumber.getInstance();
	MessageM mm = MessageM.getInstance();
	
	@Override
	public void onEnable(){
		
		// This must come before addDefaults, because addDefaults goes through cm.getConfig(),
		// which is null until onLoad has run.
		cm.onLoad(this);
		addDefaults();
		
		// The name must be declared as a command in plugin.yml, otherwise getCommand returns null.
		getCommand("HubTag").setExecutor(new commads());
		
		registerEvents(this, new ServerLoginOrQuit(), new DamageEvent());
		
		// Players already online when the plug-in is enabled get the pick that their joins missed.
		if(Bukkit.getOnlinePlayers().length >= 2){
			rn.generateRNumber();
			mm.basicMessage(rn.getRandomPlayer(), cm.getConfig().getString("messages.serverjoin.chosenplayer"));
			mm.Broadcast(cm.getConfig().getString("messages.serverjoin.broadcastchosen").replace("%player%", rn.getPlayerName()));
		}
		
	}
	
	/**
	 * Registers each listener against this plugin; the varargs form lets onEnable pass all the
	 * listeners in one call.
	 */
	public static void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }
	
	/**
	 * Defaults only fill keys that are missing from config.yml. With copyDefaults(true), the save
	 * below writes them into the file and keeps any values already edited there. Color codes use
	 * '&' and are translated later by MessageM, and the callers replace %player%, %catcher% and
	 * %taggedplayer%.
	 */
	public void addDefaults(){
		
		cm.getConfig().addDefault("HubTag.options.prefix", "&5&l[&6&lHubTag&5&l] &6&l>> ");
		cm.getConfig().addDefault("HubTag.options.noPermission", "&4&lHey there, Do you know that you don't have the permission to do that???");
		
		cm.getConfig().addDefault("messages.serverjoin.chosenplayer", "&9&lHello, You need to run because you are the tagged player.");
		cm.getConfig().addDefault("messages.serverjoin.broadcastchosen", "&a&lReady for the new tagged player? Its &b&l%player%");
		cm.getConfig().addDefault("messages.serverjoin.joinmessageifnottaggedplayer", "&a&lHello there. Do you wanne play HubTag? Just left click on the player &b&l%player%");
		
		cm.getConfig().addDefault("messages.serverquit.onlyplayer", "&c&lYou can't play solo so we disabled the HubTag plugin for now.");
		cm.getConfig().addDefault("messages.serverquit.chosenplayer", "&9&lYou need to run because you are the tagged player.");
		cm.getConfig().addDefault("messages.serverquit.taggedplayerquit", "&c&lOw sorry the tagged player don't want to be the tagged player ;(");
		cm.getConfig().addDefault("messages.serverquit.newtaggedplayer1", "&a&lBut we have a new tagged player for you its &b&l%player%");
		cm.getConfig().addDefault("messages.serverquit.newtaggedplayer2", "&a&lGo go go!!!");
		
		cm.getConfig().addDefault("messages.damage.playeriscaught", "&a&lYou have been catched by &b&l%player%");
		cm.getConfig().addDefault("messages.damage.thecatcher", "&a&lYou catched the tagged player :)");
		cm.getConfig().addDefault("messages.damage.broadcast", "&a&l%catcher% has catched &a&l%taggedplayer%.");
		cm.getConfig().addDefault("messages.damage.newtaggedplayer", "&a&lThe new tagged player has been chose. His name is &b&l%player%");
		cm.getConfig().addDefault("messages.damage.chosenplayer", "&9&lYou need to run because you are the tagged player.");
		
		cm.getConfig().addDefault("messages.commands.notaplayer", "&4You need tot be a player");
		cm.getConfig().addDefault("messages.commands.HubTag.currenttag.norandomplayer", "&c&lHy you need first to be with 2 ore more to play this game!");
		cm.getConfig().addDefault("messages.commands.HubTag.currenttag.message", "&a&lThe current player is: &b&l%player%");
		cm.getConfig().addDefault("messages.commands.HubTag.reload.message", "&a&lYou reloaded succesfuly the config!");
		
		cm.getConfig().options().copyDefaults(true);
        cm.saveConfig();
		
	}
	

}
