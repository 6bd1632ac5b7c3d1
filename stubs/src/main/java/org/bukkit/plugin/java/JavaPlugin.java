// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin
{
	/** plugins/<name>/, set by the server before onEnable(). */
	public File dataFolder;
	YamlConfiguration config;

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	/** Read from config.yml, where it exists, at the first call. */
	public YamlConfiguration getConfig()
	{
		if(config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig()
	{
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
