// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.block;

import org.bukkit.Location;

public class Chest
{
	final Location location;

	public Chest(Location location)
	{
		this.location = location;
	}

	public Location getLocation()
	{
		return location;
	}
}
