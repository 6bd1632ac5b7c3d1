// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework
{
	final Location location;
	FireworkMeta meta = new FireworkMeta();

	public Firework(Location location)
	{
		this.location = location;
	}

	public FireworkMeta getFireworkMeta()
	{
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta)
	{
		this.meta = meta;
		Bukkit.getServer().out.println("firework at " + location + " with " + meta.effects);
	}
}
