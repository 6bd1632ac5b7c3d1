// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent
{
	final Player player;
	final Inventory inventory;
	final int slot;
	public boolean cancelled;

	public InventoryClickEvent(Player player, Inventory inventory, int slot)
	{
		this.player = player;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked()
	{
		return player;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public ItemStack getCurrentItem()
	{
		// This reads only the open inventory. Bukkit also covers the player's own slots.
		return inventory.items[slot];
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
