/*
 * Tests that drive the plug-in through Server. Each test first calls start, which resets
 * RandomNumber, builds a Server whose console output goes into the console buffer, joins any given
 * players and only then loads the plug-in into the temporary folder. Players then join, quit, hit
 * and type commands through the server, and each Player's received list is compared with text that
 * msg reads from ConfigManager's configuration, so the expected messages follow config.yml. The
 * tagged player is read back from RandomNumber.getInstance(), so the tests follow whoever was
 * picked rather than a fixed name.
 */
package me.lordevo.HubTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** The plug-in enabled on the stand-in server, as the server runs it. */
public class HubTagTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;

	private File config() {
		return new File(folder.getRoot(), "HubTag/config.yml");
	}

	/** Enables the plug-in with no tagged player left from another test, after the online players join. */
	private void start(String... online) throws Exception {
		// The field is static, so a new instance is needed to drop the tagged player picked by an
		// earlier test.
		RandomNumber.instance = new RandomNumber();
		// The constructor makes this server the one Bukkit.getServer returns, and autoflush lets
		// the test read the console output at once.
		server = new Server(new PrintStream(console, true, "UTF-8"));
		// The new server's PluginManager has no listener until load, so these join events reach no
		// handler and the plug-in finds these players only as online.
		for (String name : online) {
			server.join(name);
		}
		// The plug-in's folder under the root is named by plugin.yml, and config() expects it to
		// be HubTag.
		server.load(folder.getRoot());
	}

	/** What a player is sent for the message at path: the prefix and it, colours translated. */
	private String msg(String path) {
		String prefix = ConfigManager.getInstance().getConfig().getString("HubTag.options.prefix");
		// The prefix is joined to the message before translating, so the & codes in both become
		// section signs.
		return ChatColor.translateAlternateColorCodes('&', prefix + ConfigManager.getInstance().getConfig().getString(path));
	}

	/**
	 * Counts the scalar values of a loaded YAML tree, where anything that is not a Map counts as
	 * one; for example {a: {b: 1, c: 2}, d: 3} gives 3.
	 */
	private static int leaves(Object node) {
		if (!(node instanceof Map)) {
			return 1;
		}
		int n = 0;
		for (Object v : ((Map<?, ?>) node).values()) {
			n += leaves(v);
		}
		return n;
	}

	@Test
	public void startWritesTheDefaultsKeepsTheOwnersValuesAndAnswers() throws Exception {
		config().getParentFile().mkdirs();
		// Only the prefix exists before start, so the saved file must keep this value and gain
		// every other default.
		Files.write(config().toPath(), "HubTag:\n  options:\n    prefix: '&1P '\n".getBytes("UTF-8"));
		start();
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(config());
		assertEquals("&1P ", saved.getString("HubTag.options.prefix"));
		assertEquals("&4You need tot be a player", saved.getString("messages.commands.notaplayer"));
		// 19 values in all, the owner's prefix counted once.
		assertEquals(19, leaves(new Yaml().load(new FileInputStream(config()))));

		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		// "&1P " is translated to "§1P ", so Bob's first message carries the owner's prefix.
		assertTrue(bob.received.get(0).startsWith("\u00A71P "));
		// True means the hit was cancelled.
		assertTrue(server.hit(alice, bob));
		server.dispatchCommand(alice, "hubtag");
		assertEquals(ChatColor.RED + "/HubTag CurrentTag/ct", alice.received.get(alice.received.size() - 1));
	}

	@Test
	public void theSecondJoinPicksTheTaggedPlayerAndLaterJoinersAreToldWhom() throws Exception {
		start();
		Player alice = server.join("Alice");
		// With one player online no one is picked, so nothing is sent.
		assertTrue(alice.received.isEmpty());
		Player bob = server.join("Bob");
		Player tagged = RandomNumber.getInstance().getRandomPlayer();
		String broadcast = msg("messages.serverjoin.broadcastchosen").replace("%player%", tagged.getName());
		assertEquals(Arrays.asList(msg("messages.serverjoin.chosenplayer"), broadcast), tagged.received);
		// The player who was not picked gets only the broadcast.
		assertEquals(Arrays.asList(broadcast), (tagged == alice ? bob : alice).received);
		Player carol = server.join("Carol");
		assertEquals(1, carol.received.size());
		assertTrue(carol.received.get(0).endsWith("\u00A7b\u00A7l" + tagged.getName()));
	}

	@Test
	public void hittingTheTaggedPlayerPassesTheTagAndEveryPlayerHitIsCancelled() throws Exception {
		start();
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		Player tagged = RandomNumber.getInstance().getRandomPlayer();
		Player catcher = tagged == alice ? bob : alice;
		// Clearing the join messages leaves only those caused by the hit.
		alice.received.clear();
		bob.received.clear();
		assertTrue(server.hit(catcher, tagged));
		String d = "messages.damage.";
		String broadcast = msg(d + "broadcast").replace("%catcher%", catcher.getName()).replace("%taggedplayer%", tagged.getName());
		String next = msg(d + "newtaggedplayer").replace("%player%", catcher.getName());
		assertEquals(Arrays.asList(msg(d + "playeriscaught").replace("%player%", catcher.getName()), broadcast, next), tagged.received);
		assertEquals(Arrays.asList(msg(d + "thecatcher"), broadcast, next, msg(d + "chosenplayer")), catcher.received);

		// tagged no longer holds the tag, so this hit is cancelled but sends nothing, which the
		// unchanged counts confirm.
		assertTrue(server.hit(catcher, tagged));
		assertFalse(server.hit(catcher, new Entity() { }));
		assertEquals(3, tagged.received.size());
		assertEquals(4, catcher.received.size());
	}

	@Test
	public void theTaggedPlayersQuitPicksAmongThoseLeftAndTheLastOneWaits() throws Exception {
		start();
		String q = "messages.serverquit.";
		// Twenty rounds try many random picks, because each round's tagged player is random.
		for (int round = 0; round < 20; round++) {
			// Tops up to four players; in round 0 the names are P00 to P03, and later rounds start
			// from two online, giving for example P12 and P13.
			while (server.getOnlinePlayers().length < 4) {
				server.join("P" + round + server.getOnlinePlayers().length);
			}
			Player tagged = RandomNumber.getInstance().getRandomPlayer();
			Player[] online = server.getOnlinePlayers();
			// Moves the tagged player's index down, unless he is first.
			server.quit(online[online[0] == tagged ? 1 : 0]);
			// Three players are online here, so two are left to pick from.
			server.quit(tagged);
			Player next = RandomNumber.getInstance().getRandomPlayer();
			assertTrue(Arrays.asList(server.getOnlinePlayers()).contains(next));
			List<String> last = next.received.subList(next.received.size() - 4, next.received.size());
			assertEquals(Arrays.asList(msg(q + "taggedplayerquit"), msg(q + "chosenplayer"),
					msg(q + "newtaggedplayer1").replace("%player%", next.getName()), msg(q + "newtaggedplayer2")), last);
		}
		// Two players remain after the last round; when one quits, the other is alone and is told
		// to wait.
		Player[] online = server.getOnlinePlayers();
		server.quit(online[0]);
		assertEquals(msg(q + "onlyplayer"), online[1].received.get(online[1].received.size() - 1));
		server.join("Zed");
		List<String> got = RandomNumber.getInstance().getRandomPlayer().received;
		// Zed's join makes two players and a new pick, and the chosen player's last message is the
		// broadcast that follows this one.
		assertEquals(msg("messages.serverjoin.chosenplayer"), got.get(got.size() - 2));
	}

	@Test
	public void hubTagNamesTheTaggedPlayerAndSendsTheUsageOnlyWhenTypedWrong() throws Exception {
		start();
		Player alice = server.join("Alice");
		// A bare hubtag gets the plug-in's red line, while ct with no tagged player gets
		// norandomplayer.
		server.dispatchCommand(alice, "hubtag");
		server.dispatchCommand(alice, "hubtag ct");
		assertEquals(Arrays.asList(ChatColor.RED + "/HubTag CurrentTag/ct", msg("messages.commands.HubTag.currenttag.norandomplayer")), alice.received);

		Player bob = server.join("Bob");
		bob.received.clear();
		server.dispatchCommand(bob, "hubtag CurrentTag");
		// An unknown argument makes the executor return false, so the usage from plugin.yml is
		// sent.
		server.dispatchCommand(bob, "hubtag zz");
		String tagged = RandomNumber.getInstance().getPlayerName();
		assertEquals(Arrays.asList(msg("messages.commands.HubTag.currenttag.message").replace("%player%", tagged),
				"/hubtag currenttag|ct or reload|rl"), bob.received);

		// The console is not a Player, and its output lands in the console buffer with the & code
		// translated.
		server.dispatchCommand(server.console, "hubtag ct");
		assertTrue(console.toString("UTF-8").contains("\u00A74You need tot be a player"));

		// Carol and Dave are online before the plug-in is enabled, so the pick happens only at ct,
		// and the picked player's first message is chosenplayer.
		start("Carol", "Dave");
		Player carol = server.player("Carol");
		server.dispatchCommand(carol, "hubtag ct");
		Player picked = RandomNumber.getInstance().getRandomPlayer();
		assertEquals(msg("messages.serverjoin.chosenplayer"), picked.received.get(0));
		assertEquals(msg("messages.commands.HubTag.currenttag.message").replace("%player%", picked.getName()),
				carol.received.get(carol.received.size() - 1));
	}

	@Test
	public void reloadReadsTheEditedConfigForAnAdminOnly() throws Exception {
		start();
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		String edited = new String(Files.readAllBytes(config().toPath()), "UTF-8")
				.replace("&5&l[&6&lHubTag&5&l] &6&l>> ", "&2New ").replace("You reloaded", "Reloaded");
		Files.write(config().toPath(), edited.getBytes("UTF-8"));
		// Read before the edit is loaded; Bob's reload is refused before Alice's reload runs, so
		// the old prefix is expected.
		String denied = msg("HubTag.options.noPermission");
		alice.op = true;
		alice.received.clear();
		bob.received.clear();
		server.dispatchCommand(bob, "hubtag reload");
		server.dispatchCommand(alice, "hubtag rl");
		server.dispatchCommand(bob, "hubtag ct");
		// Alice's confirmation already uses the edited prefix and text.
		assertEquals(Arrays.asList("\u00A72New \u00A7a\u00A7lReloaded succesfuly the config!"), alice.received);
		assertEquals(Arrays.asList(denied, msg("messages.commands.HubTag.currenttag.message")
				.replace("%player%", RandomNumber.getInstance().getPlayerName())), bob.received);
	}
}
