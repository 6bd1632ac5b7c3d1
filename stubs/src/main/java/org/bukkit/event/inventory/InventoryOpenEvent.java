// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent
{
	final Player player;
	final Inventory inventory;
	public boolean cancelled;

	public InventoryOpenEvent(Player player, Inventory inventory)
	{
		this.player = player;
		this.inventory = inventory;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
