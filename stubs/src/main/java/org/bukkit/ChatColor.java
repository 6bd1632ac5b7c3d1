// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit;

public class ChatColor
{
	/** Drops each formatting code: § and the one character after it. */
	public static String stripColor(String text)
	{
		return text.replaceAll("§.", "");
	}
}
