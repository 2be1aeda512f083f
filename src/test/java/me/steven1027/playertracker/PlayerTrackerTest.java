/*
 * Runs the PlayerTracker plug-in end to end on an in-memory Server: each test gets a fresh server
 * in a temporary folder and loads the plug-in through its plugin.yml. Each test also places Alex
 * at (0, 64, 0) with a compass in slot 0 and Steve at (30, 64, 40). Tests act as Alex through
 * command lines, interact events and manual scheduler ticks, then read the chat and action-bar
 * lists each sender records. Compass targets and distances are checked only after a tick(), and
 * assertStopped is the shared check that tracking has ended.
 */
package me.steven1027.playertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.steven1027.playertracker.utils.ChatUtils;
import me.steven1027.playertracker.utils.ListUtils;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerTrackerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Shared by both players so they start in one world; tests move Steve to a separate World
	 * instance to put him in another world.
	 */
	private final World world = new World("world");
	/**
	 * One stack object, put back into slot 0 after a test takes it away.
	 */
	private final ItemStack compass = new ItemStack(Material.COMPASS, 1);
	private Server server;
	private JavaPlugin plugin;
	private CommandSender console;
	private Player alex, steve;

	@Before
	public void start() throws Exception {
		// Constructing the Server makes it the one Bukkit's static calls reach, so every test
		// starts from a fresh server and plug-in.
		server = new Server(folder.getRoot());
		plugin = server.load();
		console = Bukkit.getConsoleSender();
		alex = server.join("Alex", new Location(world, 0, 64, 0));
		steve = server.join("Steve", new Location(world, 30, 64, 40));
		alex.getInventory().setItem(0, compass);
		// Alex holds only these two permissions; tests add or clear others where a permission is
		// what they check.
		alex.permissions.addAll(Arrays.asList("playertracker.track", "playertracker.cleartarget"));
	}

	/**
	 * Expected chat text for a config key: the plug-in prefix followed by the colour-translated
	 * string from the config the plug-in has loaded.
	 */
	private String message(String key) {
		return ChatUtils.prefix() + ChatUtils.colorize(plugin.getConfig().getString(key));
	}
	private static String last(List<String> messages) {
		// Gives null for an empty list, so a missing message fails against expected text; colour
		// codes are stripped so assertions compare plain text.
		return messages.isEmpty() ? null : ChatColor.stripColor(messages.get(messages.size() - 1));
	}
	/**
	 * Replaces every occurrence of from in the copied config.yml; if from is absent the file stays
	 * unchanged with no error. The plug-in sees the edit only after reloadConfig or the reload
	 * command.
	 */
	private void editConfig(String from, String to) throws IOException {
		Path file = new File(plugin.dataFolder, "config.yml").toPath();
		Files.write(file, new String(Files.readAllBytes(file), "UTF-8").replace(from, to).getBytes("UTF-8"));
	}
	private void run(String line) {
		server.dispatch(alex, line);
	}
	private static void tick() {
		Bukkit.getScheduler().tick();
	}
	private void click(Action action, ItemStack item) throws Exception {
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(alex, action, item));
	}
	/**
	 * Ticks once, then checks three signs that Alex is no longer tracking: no new action-bar
	 * message, the compass target back to the very spawn Location object, and Alex absent from
	 * ListUtils.trackingList.
	 */
	private void assertStopped() {
		int bars = alex.actionBar.size();
		tick();
		assertEquals(bars, alex.actionBar.size());
		assertSame(world.getSpawnLocation(), alex.getCompassTarget());
		assertFalse(ListUtils.trackingList.contains(alex));
	}

	@Test
	public void loadsThroughPluginYml() {
		// The console gets only the enable message, colour codes included, and the plug-in has
		// written its default config.yml into plugins/PlayerTracker.
		assertEquals(Arrays.asList("§8[§2PlayerTracker§8] §fHas been successfully §aenabled!"), console.chat);
		assertTrue(new File(folder.getRoot(), "plugins/PlayerTracker/config.yml").exists());
		server.stop();
		assertEquals("[PlayerTracker] Has been successfully disabled!", last(console.chat));
	}

	@Test
	public void trackFollowsTargetUntilCleared() {
		run("track Steve");
		tick();
		assertSame(steve.getLocation(), alex.getCompassTarget());
		// sqrt(30² + 40²) = 50.0 from Alex at (0, 64, 0) to Steve at (30, 64, 40).
		assertEquals("Tracking Steve - 50.0 blocks away", last(alex.actionBar));
		steve.teleport(new Location(world, 0, 64, 10));
		tick();
		assertSame(steve.getLocation(), alex.getCompassTarget());
		// Steve at (0, 64, 10) is 10.0 blocks away, so the next tick follows his new position.
		assertEquals("Tracking Steve - 10.0 blocks away", last(alex.actionBar));
		run("cleartarget");
		assertStopped();
	}

	@Test
	public void trackAndClearRefusals() {
		// The console refusal goes to console.chat; each refusal to Alex below adds exactly one
		// line to alex.chat, so the indices count up from 0.
		server.dispatch(console, "track Steve");
		assertEquals("[PlayerTracker] You must be a player to use this command!", last(console.chat));
		run("track");
		assertEquals(message("player-not-specified"), alex.chat.get(0));
		run("track Notch");
		assertEquals(message("player-not-online"), alex.chat.get(1));
		steve.permissions.add("playertracker.bypass");
		run("track Steve");
		assertEquals(message("tracker-bypass-message"), alex.chat.get(2));
		steve.permissions.clear();
		steve.teleport(new Location(new World("world_nether"), 30, 64, 40));
		run("track Steve");
		assertEquals(message("not-in-world"), alex.chat.get(3));
		steve.teleport(new Location(world, 30, 64, 40));
		alex.getInventory().setItem(0, null);
		// The compass is in the inventory but not in slot 0, which PlayerInventory treats as the
		// main hand.
		alex.getInventory().setItem(1, compass);
		run("track Steve");
		assertEquals(message("compass-not-in-hand"), alex.chat.get(4));
		run("cleartarget");
		assertEquals(message("not-tracking-player"), alex.chat.get(5));
		alex.getInventory().setItem(0, compass);
		alex.permissions.clear();
		run("track Steve");
		run("cleartarget");
		// cleartarget would otherwise answer not-tracking-player, so both refusals show the
		// permission check comes first.
		assertEquals(Arrays.asList(message("no-permission"), message("no-permission")), alex.chat.subList(6, 8));
		server.dispatch(console, "cleartarget");
		assertEquals("[PlayerTracker] You must be a player to use this command!", last(console.chat));
		assertStopped();
	}

	@Test
	public void trackingFee() throws Exception {
		// Every line reading enabled: false becomes true; the test relies on this to switch the
		// tracking fee on.
		editConfig("enabled: false", "enabled: true");
		plugin.reloadConfig();
		alex.getInventory().setItem(1, new ItemStack(Material.DIAMOND, 1));
		run("track Steve");
		// The one diamond in slot 1 is taken as the fee, which empties the slot to null.
		assertNull(alex.getInventory().getContents()[1]);
		tick();
		assertSame(steve.getLocation(), alex.getCompassTarget());
		run("cleartarget");
		run("track Steve");
		click(Action.RIGHT_CLICK_AIR, compass);
		// With no diamond left, the command and the compass click are both refused with the same
		// message, and nothing else reaches chat.
		assertEquals(Arrays.asList(message("insufficient-fee"), message("insufficient-fee")), alex.chat);
		assertStopped();
	}

	@Test
	public void trackingStopsByItself() {
		run("track Steve");
		tick();
		// Taking the compass out of the main hand ends tracking by the next tick.
		alex.getInventory().setItem(0, null);
		tick();
		assertStopped();
		alex.getInventory().setItem(0, compass);
		run("track Steve");
		tick();
		// Steve leaving for another world also ends it.
		steve.teleport(new Location(new World("world_nether"), 30, 64, 40));
		tick();
		assertStopped();
		steve.teleport(new Location(world, 30, 64, 40));
		run("track Steve");
		// Removing Alex from the live online list takes him offline with no tick in between, so
		// assertStopped's own tick must end the tracking.
		server.getOnlinePlayers().remove(alex);
		assertStopped();
	}

	@Test
	public void trackingTwiceThenClearing() {
		run("track Steve");
		tick();
		// Tracking the same player again must not leave a second tracker running after one
		// cleartarget.
		run("track Steve");
		tick();
		run("cleartarget");
		assertStopped();
	}

	@Test
	public void helpListsCommandsWithClickActions() {
		run("playertracker");
		// The help arrives as one chat message whose extra components are the clickable command
		// lines.
		assertEquals(1, alex.chat.size());
		assertTrue(last(alex.chat).startsWith("          [ PlayerTracker Version 1.7 ]"));
		Set<String> suggested = new HashSet<>();
		for (BaseComponent line : alex.components.get(0).getExtra()) {
			assertEquals(ClickEvent.Action.SUGGEST_COMMAND, line.getClickEvent().getAction());
			// Each line's hover text is the same command it suggests when clicked.
			assertEquals(line.getClickEvent().getValue(), BaseComponent.toPlainText(line.getHoverEvent().getValue()));
			suggested.add(line.getClickEvent().getValue());
		}
		assertEquals(new HashSet<>(Arrays.asList("/track ", "/cleartarget", "/playertracker", "/playertracker reload")), suggested);
	}

	@Test
	public void reloadRereadsConfig() throws IOException {
		alex.permissions.add("playertracker.reload");
		// Only the reload command, with no reloadConfig call, must bring the new prefix into the
		// reply.
		editConfig("&2PlayerTracker", "&2Tracker");
		run("playertracker reload");
		assertEquals("[Tracker] The config file has been reloaded!", last(alex.chat));
	}

	@Test
	public void helpAndReloadRefusals() throws IOException {
		server.dispatch(console, "playertracker");
		assertEquals("[PlayerTracker] You must be a player to use this command!", last(console.chat));
		editConfig("&2PlayerTracker", "&2Tracker");
		run("playertracker reload");
		// Without playertracker.reload Alex is refused, and the reply keeps the old prefix because
		// nothing was reloaded.
		assertEquals("[PlayerTracker] You do not have permission to do that!", last(alex.chat));
		server.dispatch(console, "playertracker reload");
		// The console sender grants every permission, so it reloads and its reply already shows
		// the new prefix.
		assertEquals("[Tracker] The config file has been reloaded!", last(console.chat));
	}

	@Test
	public void clickInAirTracksNearest() throws Exception {
		// A player with bypass is skipped as a nearest target, so this click finds nobody.
		steve.permissions.add("playertracker.bypass");
		click(Action.LEFT_CLICK_AIR, compass);
		assertEquals("No player is close enough to track!", last(alex.actionBar));
		steve.permissions.clear();
		click(Action.LEFT_CLICK_AIR, compass);
		tick();
		assertSame(steve.getLocation(), alex.getCompassTarget());
		assertEquals("Tracking Steve - 50.0 blocks away", last(alex.actionBar));
	}

	@Test
	public void clickWithNobodyClose() throws Exception {
		// At x = 501 Steve is out of reach of the nearest-player search, as the action bar shows.
		steve.teleport(new Location(world, 501, 64, 0));
		click(Action.RIGHT_CLICK_AIR, compass);
		assertEquals("No player is close enough to track!", last(alex.actionBar));
		run("track Steve");
		// Clicking while already tracking must add nothing to the cleared bar.
		alex.actionBar.clear();
		click(Action.RIGHT_CLICK_AIR, compass);
		assertTrue(alex.actionBar.isEmpty());
	}

	@Test
	public void clicksThatDoNothing() throws Exception {
		// None of these clicks may message Alex or start tracking: no item, a non-compass item, a
		// block click, no track permission, track-nearest off, and no other player online.
		click(Action.RIGHT_CLICK_AIR, null);
		click(Action.RIGHT_CLICK_AIR, new ItemStack(Material.DIAMOND, 1));
		click(Action.RIGHT_CLICK_BLOCK, compass);
		alex.permissions.clear();
		click(Action.RIGHT_CLICK_AIR, compass);
		alex.permissions.add("playertracker.track");
		editConfig("track-nearest: true", "track-nearest: false");
		plugin.reloadConfig();
		click(Action.RIGHT_CLICK_AIR, compass);
		editConfig("track-nearest: false", "track-nearest: true");
		plugin.reloadConfig();
		// With Steve offline, Alex has nobody to find.
		server.getOnlinePlayers().remove(steve);
		click(Action.RIGHT_CLICK_AIR, compass);
		assertStopped();
		assertTrue(alex.actionBar.isEmpty() && alex.chat.isEmpty());
	}
}
