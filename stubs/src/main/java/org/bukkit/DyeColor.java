// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit;

public enum DyeColor
{
	RED(14), GREEN(13);

	final byte data;

	DyeColor(int data)
	{
		this.data = (byte) data;
	}

	public byte getData()
	{
		return data;
	}
}
