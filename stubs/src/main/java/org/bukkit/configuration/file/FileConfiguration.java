/*
 * A single concrete class that reads a file through its static load and writes it with save,
 * unlike Bukkit, where FileConfiguration is abstract and YamlConfiguration.loadConfiguration reads
 * the file.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a YAML file whose dotted paths are nested keys, with defaults
 * that saving writes for the keys the file lacks when copyDefaults is on.
 */
@SuppressWarnings("unchecked")
public class FileConfiguration {

	public class Options {
		public Options header(String value) {
			header = value;
			return this;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;

	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		if (file.isFile()) {
			try {
				String text = Files.readString(file.toPath());
				List<String> header = new ArrayList<>();
				for (String line : text.split("\n")) {
					if (!line.startsWith("# ")) {
						break;
					}
					header.add(line.substring(2));
				}
				config.header = header.isEmpty() ? null : String.join("\n", header);
				Map<String, Object> values = new Yaml().load(text);
				if (values != null) {
					config.values = values;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	private Object find(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public Object get(String path) {
		Object value = find(path);
		return value != null ? value : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> items) {
			for (Object item : items) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void save(File file) {
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				if (find(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(options).dump(values);
		if (header != null) {
			text = "# " + header.replace("\n", "\n# ") + "\n" + text;
		}
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
