// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Firework;

public class World
{
	final String name;
	public final Map<String, Material> blocks = new HashMap<>();

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/** Only fireworks are spawned here; one prints itself when its effects are set. */
	public <T> T spawn(Location at, Class<T> type)
	{
		return type.cast(new Firework(at));
	}

	public String toString()
	{
		return name;
	}
}
