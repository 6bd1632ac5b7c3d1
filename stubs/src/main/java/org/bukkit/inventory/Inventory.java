// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.inventory;

public class Inventory
{
	final Object holder;
	final String title;
	public final ItemStack[] items;

	/**
	 * Any size is accepted here. Bukkit requires a multiple of 9.
	 */
	public Inventory(Object holder, int size, String title)
	{
		this.holder = holder;
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName()
	{
		return title;
	}

	public Object getHolder()
	{
		return holder;
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}

	public String toString()
	{
		StringBuilder text = new StringBuilder(title);
		for(int slot = 0; slot < items.length; slot++)
			if(items[slot] != null)
				text.append(" | ").append(slot).append(' ').append(items[slot]);
		return text.toString();
	}
}
