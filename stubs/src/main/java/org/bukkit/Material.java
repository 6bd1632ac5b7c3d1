// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit;

public enum Material
{
	AIR, CHEST, STAINED_GLASS_PANE
}
