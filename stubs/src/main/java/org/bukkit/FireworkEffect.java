// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/** Its own builder: each setter returns this, and build() the effect. */
public class FireworkEffect
{
	public enum Type
	{
		BURST
	}

	boolean flicker, trail;
	Type type;
	final List<Color> colours = new ArrayList<>(), fades = new ArrayList<>();

	public static FireworkEffect builder()
	{
		return new FireworkEffect();
	}

	public FireworkEffect flicker(boolean flicker)
	{
		this.flicker = flicker;
		return this;
	}

	public FireworkEffect trail(boolean trail)
	{
		this.trail = trail;
		return this;
	}

	public FireworkEffect with(Type type)
	{
		this.type = type;
		return this;
	}

	public FireworkEffect withColor(Color colour)
	{
		colours.add(colour);
		return this;
	}

	public FireworkEffect withFade(Color colour)
	{
		fades.add(colour);
		return this;
	}

	public FireworkEffect build()
	{
		return this;
	}

	public String toString()
	{
		return type + " flicker=" + flicker + " trail=" + trail + " colours=" + colours + " fade=" + fades;
	}
}
