// Stand-in of the game server's API, so that the plug-in builds and runs here.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	/** Calls each handler whose parameter fits the event; one that throws is logged and the rest go on. */
	public void callEvent(Object event)
	{
		handlers.forEach((method, listener) -> {
			if(method.getParameterTypes()[0].isInstance(event))
				try
				{
					method.invoke(listener, event);
				}
				catch(ReflectiveOperationException e)
				{
					e.getCause().printStackTrace(Bukkit.getServer().out);
				}
		});
	}
}
