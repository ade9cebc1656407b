/*
 * Turns hits between players into tag. Every player-on-player hit is cancelled so nobody takes
 * damage, and a hit on the current tagged player announces the catch and passes the tag on.
 */
package me.lordevo.HubTag.handler;

import me.lordevo.HubTag.ConfigManager;
import me.lordevo.HubTag.MessageM;
import me.lordevo.HubTag.RandomNumber;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEvent implements Listener{
	
	ConfigManager cm = ConfigManager.getInstance();
	MessageM mm = MessageM.getInstance();
	RandomNumber rn = RandomNumber.getInstance();
	
	@EventHandler
	public void onDamageEvent(EntityDamageByEntityEvent e){
		if((e.getDamager() instanceof Player)){
			if ((e.getEntity() instanceof Player)){
				Player p = (Player) e.getDamager();
				Player taggedp = (Player) e.getEntity();
				
				// The victim is compared by reference with the Player object stored at the last
				// pick.
				if (taggedp == rn.getRandomPlayer()){
					e.setCancelled(true);
					mm.basicMessage(taggedp, cm.getConfig().getString("messages.damage.playeriscaught").replace("%player%", p.getName()));
					mm.basicMessage(p, cm.getConfig().getString("messages.damage.thecatcher"));
					mm.Broadcast(cm.getConfig().getString("messages.damage.broadcast").replace("%catcher%", p.getName()).replace("%taggedplayer%", taggedp.getName()));
					// This runs after the catch messages, which still name the caught player, and
					// before the two messages that name the new tagged player.
					rn.generateRNumber();
					mm.Broadcast(cm.getConfig().getString("messages.damage.newtaggedplayer").replace("%player%", rn.getPlayerName()));
					mm.basicMessage(rn.getRandomPlayer(), cm.getConfig().getString("messages.damage.chosenplayer"));
					
					
				}else{
					e.setCancelled(true);
				}
					
				
			}
		} else {
			// Damage from anything other than a player is left as it is.
			return;	
		}
	}

}
