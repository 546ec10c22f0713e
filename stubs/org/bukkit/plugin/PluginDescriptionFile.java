// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.*;

public class PluginDescriptionFile {

	private final Map<String, Object> yml = new org.yaml.snakeyaml.Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

	public String getName() {
		return (String) yml.get("name");
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	public String getVersion() {
		return (String) yml.get("version");
	}

	public Set<String> getCommands() {
		// A missing commands section throws here; Bukkit gives an empty map.
		return ((Map<String, ?>) yml.get("commands")).keySet();
	}
}
