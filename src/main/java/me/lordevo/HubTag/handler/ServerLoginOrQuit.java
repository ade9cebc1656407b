/*
 * Starts and keeps a round of tag going as players join and leave. A join that leaves two or more
 * players online picks a tagged player once, tracked by RandomNumber.firstjoin, and later joiners
 * are only told whom to hit. On quit, a count of two lowers firstjoin so a later join picks again.
 * With more players online, a tagged player who quits is replaced.
 */
package me.lordevo.HubTag.handler;

import me.lordevo.HubTag.ConfigManager;
import me.lordevo.HubTag.MessageM;
import me.lordevo.HubTag.RandomNumber;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ServerLoginOrQuit implements Listener {
	
	ConfigManager cm = ConfigManager.getInstance();
	MessageM mm = MessageM.getInstance();
	RandomNumber rn = RandomNumber.getInstance();
	
	@EventHandler
	public void onPlayerLogin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(Bukkit.getOnlinePlayers().length == 1){
			System.out.println("Could not made a random player");
		}
		
		if(Bukkit.getOnlinePlayers().length >= 2){
			// firstjoin is 0 until generateRNumber first runs, and again after the quit handler
			// lowers it.
			if(rn.firstjoin == 0){
				rn.generateRNumber();
				mm.basicMessage(rn.getRandomPlayer(), cm.getConfig().getString("messages.serverjoin.chosenplayer"));
				mm.Broadcast(cm.getConfig().getString("messages.serverjoin.broadcastchosen").replace("%player%", rn.getPlayerName()));
				return;
			} else {
				mm.basicMessage(p, cm.getConfig().getString("messages.serverjoin.joinmessageifnottaggedplayer").replace("%player%", rn.getPlayerName()));
				return;
			}
		}
		
	}
	
	
	@EventHandler
	public void onplayerQuit(PlayerQuitEvent e){
		Player p  = e.getPlayer();
		if(Bukkit.getOnlinePlayers().length == 2){
			// Lowers firstjoin so the next join with two or more players online runs a fresh pick
			// and its announcements.
			rn.firstjoin--;
			System.out.println("HubTag We disabled the taggedPlayer plugin.");
			mm.Broadcast(cm.getConfig().getString("messages.serverquit.onlyplayer"));
			return;
		} else {
			if(Bukkit.getOnlinePlayers().length == 1){
				System.out.println("HubTag We disabled the taggedPlayer plugin.");
				return;
			} else {
				// The quitting player is matched by name against the current pick; a player who is
				// not tagged can leave without changing anything.
				if(p.getName().equals(rn.getPlayerName())){
					rn.generateRNumber();
					mm.Broadcast(cm.getConfig().getString("messages.serverquit.taggedplayerquit"));
					mm.basicMessage(rn.getRandomPlayer(), cm.getConfig().getString("messages.serverquit.chosenplayer"));
					mm.Broadcast(cm.getConfig().getString("messages.serverquit.newtaggedplayer1").replace("%player%", rn.getPlayerName()));
					mm.Broadcast(cm.getConfig().getString("messages.serverquit.newtaggedplayer2"));
					return;
				} else {
					return;
				}
			}
		}
	}

}
