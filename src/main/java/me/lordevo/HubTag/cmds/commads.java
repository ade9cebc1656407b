/*
 * Handles /HubTag for players: CurrentTag or ct tells the sender who is tagged, and reload or rl
 * rereads config.yml for players with admin.reload.
 */
package me.lordevo.HubTag.cmds;

import me.lordevo.HubTag.ConfigManager;
import me.lordevo.HubTag.MessageM;
import me.lordevo.HubTag.RandomNumber;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commads implements CommandExecutor {
	
	ConfigManager cm = ConfigManager.getInstance();
	MessageM mm = MessageM.getInstance();
	RandomNumber rn = RandomNumber.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cl, String[] args) {
		if (sender instanceof Player){
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("HubTag")){
				// With no arguments only a usage line is sent, and returning true keeps Bukkit
				// from adding its own usage text.
				if (args.length == 0){
					p.sendMessage(ChatColor.RED + "/HubTag CurrentTag/ct");
					return true;
				} 
				
				
				if (args[0].equalsIgnoreCase("CurrentTag") || args[0].equalsIgnoreCase("ct")){
					// If more arguments follow ct, nothing matches, so control falls through to
					// the final return false.
					if (args.length == 1){
						// A player who is alone online gets the norandomplayer message instead of
						// a name. With two or more online, the name comes from the shared
						// RandomNumber pick.
						if (Bukkit.getOnlinePlayers().length == 1){
							mm.basicMessage(p, cm.getConfig().getString("messages.commands.HubTag.currenttag.norandomplayer"));
							return true;
						}else{
							mm.basicMessage(p, cm.getConfig().getString("messages.commands.HubTag.currenttag.message").replace("%player%", rn.getPlayerName()));
							return true;
						}
					}
				}
				
				if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")){
					if (p.hasPermission("admin.reload")){
						// Replaces the shared configuration object, so every later message lookup
						// in any class reads the reloaded file.
						cm.reloadConfig();
						mm.basicMessage(p, cm.getConfig().getString("messages.commands.HubTag.reload.message"));
					}else{
						mm.noPermission(p);
					}
					return true;
				}
				
				
				}
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cm.getConfig().getString("messages.commands.notaplayer")));
			}
		// The console and unknown arguments end here. Returning false makes Bukkit also send the
		// command's plugin.yml usage.
		return false;			
	}
}
