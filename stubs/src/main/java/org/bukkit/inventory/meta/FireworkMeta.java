// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta
{
	public final List<FireworkEffect> effects = new ArrayList<>();

	public void addEffect(FireworkEffect effect)
	{
		effects.add(effect);
	}
}
