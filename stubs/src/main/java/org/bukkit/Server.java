// Stand-in of the game server, so that the plug-in builds and runs here: one world named "world", the
// plug-in that plugin.yml names, and a console where a person acts as players. Not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final PrintStream out;
	final World world = new World("world");
	final Map<String, Player> players = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();
	public final JavaPlugin plugin;

	/** Creates the class that plugin.yml names, with its data folder under base/plugins/, and enables it. */
	public Server(File base, PrintStream out) throws ReflectiveOperationException
	{
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(base, "plugins/" + description.get("name"));
		plugin.onEnable();
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public Inventory createInventory(Object holder, int size, String title)
	{
		return new Inventory(holder, size, title);
	}

	/** No game runs here: the line is printed as run by the sender. */
	public boolean dispatchCommand(Object sender, String line)
	{
		out.println(sender + " runs: " + line);
		return true;
	}

	Location at(String[] words, int first)
	{
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]),
				Double.parseDouble(words[first + 2]));
	}

	/** One console line: join, perm, tp, setblock, type, open or click. */
	public void run(String line)
	{
		String[] words = line.split(" ");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		switch(words[0])
		{
			case "join" -> players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0),
					words.length > 2 && words[2].equals("op")));
			case "perm" -> player.permissions.add(words[2]);
			case "tp" -> player.location = at(words, 2);
			case "setblock" -> at(words, 1).getBlock().setType(Material.valueOf(words[4]));
			case "type" -> pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, line.split(" ", 3)[2]));
			case "open" -> open(player, at(words, 2));
			case "click" -> click(player, Integer.parseInt(words[2]));
			default -> out.println("unknown line: " + line);
		}
	}

	void open(Player player, Location block)
	{
		if(world.blocks.get(block.blockKey()) != Material.CHEST)
		{
			out.println("no chest at " + block);
			return;
		}
		Inventory chest = new Inventory(new Chest(block), 27, "Chest");
		InventoryOpenEvent event = new InventoryOpenEvent(player, chest);
		pluginManager.callEvent(event);
		if(!event.cancelled)
			player.openInventory(chest);
	}

	void click(Player player, int slot)
	{
		Inventory inventory = player.open;
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
		pluginManager.callEvent(event);
		if(!event.cancelled && inventory.items[slot] != null)
		{
			out.println(player.getName() + " takes " + inventory.items[slot] + " out of slot " + slot);
			inventory.items[slot] = null;
		}
	}

	/** Reads console lines until "stop" or the end of the input, then disables the plug-in. */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine())
			try
			{
				server.run(line);
			}
			catch(RuntimeException e)
			{
				e.printStackTrace(server.out);
			}
		server.plugin.onDisable();
	}
}
