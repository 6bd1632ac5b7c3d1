// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
	final World world;
	final String key;

	public Block(World world, String key)
	{
		this.world = world;
		this.key = key;
	}

	public void setType(Material type)
	{
		world.blocks.put(key, type);
		Bukkit.getServer().out.println("block " + key + " of " + world + " set to " + type);
	}
}
