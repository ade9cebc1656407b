// Stand-in for the Bukkit API, not the real server: a small console server that loads the
// plug-in from its plugin.yml and plays the host's part. No game world is rebuilt.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	final PrintStream out;
	public final CommandSender console;

	public Server(PrintStream out) {
		this.out = out;
		console = out::println;
		Bukkit.server = this;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void broadcastMessage(String message) {
		for (Player p : players) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** Reads plugin.yml from the classpath, creates its main class and enables it in pluginsFolder. */
	@SuppressWarnings("unchecked")
	public void load(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) yml.get("commands");
		for (Map.Entry<String, Map<String, String>> c : declared.entrySet()) {
			commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), c.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.enable(new File(pluginsFolder, (String) yml.get("name")));
	}

	public Player player(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/** The joiner already counts when PlayerJoinEvent fires. */
	public Player join(String name) {
		Player p = new Player(name, this);
		players.add(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	/** The quitter still counts when PlayerQuitEvent fires. */
	public void quit(Player p) {
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p);
	}

	/** Returns whether the hit was cancelled. */
	public boolean hit(Entity damager, Entity victim) {
		EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager, victim);
		pluginManager.callEvent(e);
		return e.isCancelled();
	}

	/** Runs a typed command line, such as "hubtag ct", for the sender. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Reads join NAME, quit NAME, op NAME, hit DAMAGER VICTIM, as NAME COMMAND, or a console command. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
		server.load(new File("plugins"));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String line = in.nextLine();
			String[] w = line.trim().split("\\s+", 3);
			try {
				switch (w[0]) {
					case "join": server.join(w[1]); break;
					case "quit": server.quit(server.player(w[1])); break;
					case "op": server.player(w[1]).op = true; break;
					case "hit": server.out.println(server.hit(server.player(w[1]), server.player(w[2])) ? "hit cancelled" : "hit went through"); break;
					case "as": server.dispatchCommand(server.player(w[1]), w[2]); break;
					case "": break;
					default: server.dispatchCommand(server.console, line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
	}
}
