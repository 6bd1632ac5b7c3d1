// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Player
{
	final String name;
	final boolean op;
	public final Set<String> permissions = new HashSet<>();
	public Location location;
	/** The inventory this player has open, or null. */
	public Inventory open;

	public Player(String name, Location location, boolean op)
	{
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		// Only added nodes count here. In Bukkit, ops also hold nodes that default to op.
		return permissions.contains(permission);
	}

	public boolean isOp()
	{
		return op;
	}

	public Location getLocation()
	{
		return location;
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	void print(String line)
	{
		Bukkit.getServer().out.println(name + " " + line);
	}

	public void sendMessage(String message)
	{
		print("<- " + message);
	}

	public void playEffect(Location at, Effect effect, int data)
	{
		print("effect " + effect + " at " + at);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch)
	{
		print("sound " + sound + " at " + at);
	}

	public void openInventory(Inventory inventory)
	{
		// Bukkit fires InventoryOpenEvent here, and this stub does not.
		open = inventory;
		print("opens " + inventory);
	}

	public void closeInventory()
	{
		open = null;
		print("closes the inventory");
	}
}
