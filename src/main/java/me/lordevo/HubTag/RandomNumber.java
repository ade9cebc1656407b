/*
 * Chooses and remembers the tagged player by index into the online-player array, and is shared by
 * all the listeners through one static instance.
 */
package me.lordevo.HubTag;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RandomNumber {
	
	public static RandomNumber instance = new RandomNumber();
	
	public static RandomNumber getInstance() {
        return instance;
    }
	
	public int firstjoin = 0;
	public int oldnumber;
	public int rnumber;
	public Player p;
	public String displayname = "§b§lCatch me if you want!!!";
	
	public void removeTaggedPlayer(Player p){
		p.setCustomNameVisible(false);
	}
	
	
	public void generateRNumber(){
		
		// The tagged player's index moves down when a player before him quits.
		oldnumber = Arrays.asList(Bukkit.getOnlinePlayers()).indexOf(p);
		Random random = new Random();
		rnumber = random.nextInt(Bukkit.getServer().getOnlinePlayers().length);
		
		if(firstjoin == 0){
			oldnumber = rnumber;
			firstjoin++;
			p = Bukkit.getServer().getOnlinePlayers()[rnumber];
		}
		
		// never pick the same index twice in a row
		if(rnumber == oldnumber){
			if(oldnumber == Bukkit.getOnlinePlayers().length - 1){
				rnumber = rnumber - 1;
				oldnumber = rnumber;
				
				p = Bukkit.getOnlinePlayers()[rnumber];
			} else {
				rnumber = rnumber + 1;
				oldnumber = rnumber;
				
				p = Bukkit.getOnlinePlayers()[rnumber];
			}
			
		}
		
		oldnumber = rnumber;
		p = Bukkit.getOnlinePlayers()[rnumber];
		
	}
	
	public Player getRandomPlayer(){
		return p;
	}
	
	public String getPlayerName(){
		return p.getName();
	}
	

}
