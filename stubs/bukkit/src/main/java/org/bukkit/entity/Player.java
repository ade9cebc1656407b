// Stand-in for the Bukkit API, not the real server: an online player who keeps what he is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {

	private final String name;
	private final Server server;
	/** An op has every permission. */
	public boolean op;
	public final List<String> received = new ArrayList<>();

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	/** Kept, and printed on the console with the player's name. */
	@Override
	public void sendMessage(String message) {
		received.add(message);
		server.console.sendMessage("[to " + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void setCustomNameVisible(boolean visible) {
	}
}
