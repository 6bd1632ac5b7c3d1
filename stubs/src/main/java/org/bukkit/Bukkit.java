// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit;

public class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	/** The one world loaded, or null for any other name. */
	public static World getWorld(String name)
	{
		return server.world.getName().equals(name) ? server.world : null;
	}

	public static Object getConsoleSender()
	{
		return "CONSOLE";
	}
}
