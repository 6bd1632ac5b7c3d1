// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	final World world;
	final double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public int getBlockX()
	{
		return (int) Math.floor(x);
	}

	public int getBlockY()
	{
		return (int) Math.floor(y);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}

	String blockKey()
	{
		return getBlockX() + " " + getBlockY() + " " + getBlockZ();
	}

	public Block getBlock()
	{
		return new Block(world, blockKey());
	}

	/**
	 * Bukkit prints Location{world=…} instead.
	 */
	public String toString()
	{
		return world + " " + x + " " + y + " " + z;
	}
}
