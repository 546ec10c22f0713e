// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try {
				values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private Object get(String path) {
		// Paths match whole keys, so dots never reach nested sections as in Bukkit.
		return values.getOrDefault(path, defaults.get(path));
	}

	public String getString(String path) {
		return (String) get(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		// A path absent everywhere throws here; Bukkit returns an empty list.
		return new ArrayList<>((List<String>) get(path));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		if (value) {
			defaults.forEach(values::putIfAbsent);
		}
		return this;
	}

	public void save() {
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
