/*
 * Runs the plugin end to end on the stubbed server, driving it through join events and typed
 * command lines. Each test deletes the config file before start-up, so the plugin begins from its
 * bundled defaults. A fake player records every message and grants every permission except those
 * in the denied set. Assertions compare the recorded lines, and whether edits survive a reload or
 * a fresh server start.
 */
package evtaNor;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.*;

public class CoreTest {

	private static final File CONFIG = new File("plugins/EvtaNor/config.yml");
	/**
	 * Default output of social: a header at index 0, the two default entries at 1 and 2, and a
	 * footer that later additions push down.
	 */
	private static final List<String> LIST = List.of("§b--------<§6Our Social Medias§b<--------", "§9Facebook: §ffb.com/example", "§cYouTube: §fyoutube.com/example", "§b--------------------------------");
	private final List<String> sent = new ArrayList<>();
	private final Set<String> denied = new HashSet<>();
	/**
	 * Denies only what a test puts into denied; sendMessage appends to sent instead of printing.
	 */
	private final Player player = new Player("Steve") {
		public void sendMessage(String message) {
			sent.add(message);
		}

		public boolean hasPermission(String permission) {
			return !denied.contains(permission);
		}
	};
	private Core plugin;

	@Before
	public void start() throws Exception {
		// Without this, edits saved by an earlier test would be read back at start-up.
		CONFIG.delete();
		plugin = (Core) Server.start();
	}

	/**
	 * Returns the shared sent list itself, which the next call clears, so a result kept across
	 * calls must be copied.
	 */
	private List<String> run(String line) {
		sent.clear();
		Bukkit.getServer().dispatchCommand(player, line);
		return sent;
	}

	@Test
	public void startAndStopWriteDefaultConfig() {
		assertTrue(CONFIG.delete());
		plugin.onDisable();
		assertTrue(CONFIG.exists());
	}

	@Test
	public void joinSendsListWhileSendOnJoin() throws Exception {
		Bukkit.getServer().join(player);
		assertEquals(LIST, sent);
		plugin.getConfig().set("evtanor-send-on-join", false);
		Bukkit.getServer().join(player);
		// sent is not cleared between joins, so a size still at 4 shows the second join sent
		// nothing.
		assertEquals(4, sent.size());
	}

	@Test
	public void socialListsToAnySender() {
		denied.add("evtanor.edit");
		assertEquals(LIST, run("social"));
	}

	@Test
	public void smHelpAndSocialmediasShowMenu() {
		List<String> menu = new ArrayList<>(run("sm"));
		assertEquals(6, menu.size());
		assertEquals(menu, run("sm help"));
		assertEquals(menu, run("socialmedias"));
	}

	@Test
	public void addIsSavedAcrossRestart() throws Exception {
		run("sm add Twitter");
		run("sm add &aDiscord: example");
		// Only what was written to disk reaches the new plugin; run dispatches through the new
		// server.
		Server.start();
		// &a becomes §a and joined words end with a space; the additions land at 3 and 4, after
		// the two defaults.
		assertEquals(List.of("Twitter", "§aDiscord: example "), run("social").subList(3, 5));
	}

	@Test
	public void removeCountsFromZeroAndSaves() {
		run("sm remove 0");
		plugin.reloadConfig();
		assertEquals(LIST.get(2), run("social").get(1));
	}

	@Test
	public void reloadReadsFile() {
		// Changed in memory only, so the reload brings back the file's entries.
		plugin.getConfig().set("social-medias", List.of());
		run("sm reload");
		assertEquals(LIST, run("social"));
	}

	@Test
	public void clearStaysAfterReload() {
		run("sm clear");
		run("sm reload");
		assertEquals(2, run("social").size());
	}

	@Test
	public void mistakesAreAnswered() {
		// Each line's first reply must end with its text; "sm remove 2" fails because two entries
		// use indices 0 and 1.
		Map.of("sm add", "such as:", "sm remove", "of media", "sm remove x", "remove number", "sm remove 2", "doesn't exist!", "sm foo", "Unknown argument!", "sm foo bar", "add media", "sm foo bar baz", "Unknown argument!").forEach((line, message) -> assertTrue(line, run(line).get(0).endsWith(message)));
		// denied accumulates: add is refused with only this node denied, and bare sm once
		// evtanor.edit is denied too.
		denied.add("socialmedia.edit");
		assertEquals("§8[§bEvtaNor§8] §cNo permission!", run("sm add two words").get(0));
		denied.add("evtanor.edit");
		assertEquals("§cConsole commands not supported YET!", run("sm").get(0));
	}
}
