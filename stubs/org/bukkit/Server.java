// Stand-in for the Bukkit server: runs the plugin; an op player joins and types the input lines.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = start();
		Player player = new Player("Steve");
		Bukkit.server.join(player);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			Bukkit.server.dispatchCommand(player, in.nextLine().replaceFirst("^/", ""));
		}
		plugin.onDisable();
	}

	public static JavaPlugin start() throws Exception {
		Bukkit.server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile();
		for (String name : description.getCommands()) {
			Bukkit.server.commands.put(name, new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void join(Player player) throws Exception {
		for (Listener listener : listeners) {
			for (var method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					// Every @EventHandler method receives a PlayerJoinEvent whatever event type it
					// declares; Bukkit calls a handler only for its own event type.
					method.invoke(listener, new PlayerJoinEvent(player));
				}
			}
		}
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, Object plugin) {
		listeners.add(listener);
	}
}
