// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Values by dotted path: "a.b" is key b in the section under key a. */
public class YamlConfiguration
{
	Map<String, Object> root = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();
	boolean copyDefaults;

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists())
			try(Reader in = Files.newBufferedReader(file.toPath()))
			{
				Map<String, Object> read = new Yaml().load(in);
				if(read != null)
					config.root = read;
			}
			catch(IOException e)
			{
				// Bukkit logs a read failure and returns an empty configuration, where this stub
				// throws.
				throw new UncheckedIOException(e);
			}
		return config;
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	/**
	 * Bukkit returns a separate options object, where this stub returns the configuration itself.
	 */
	public YamlConfiguration options()
	{
		return this;
	}

	/** With true, save() writes each default that no value stands in for. */
	public YamlConfiguration copyDefaults(boolean copy)
	{
		copyDefaults = copy;
		return this;
	}

	Object stored(String path)
	{
		Object value = root;
		for(String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	Object get(String path)
	{
		Object value = stored(path);
		return value != null ? value : defaults.get(path);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** Makes the sections above the path; null removes the entry. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		if(value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}

	public void save(File file)
	{
		if(copyDefaults)
			defaults.forEach((path, value) -> {
				if(stored(path) == null)
					set(path, value);
			});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(root, out);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
