// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.inventory.meta;

public class ItemMeta
{
	String displayName;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
