/*
 * A Bukkit plugin that turns one configured chest into a menu of up to three gifts per player,
 * with config.yml as the shared store. onEnable creates or reads the config, fills noPerm and
 * chestLoc, then registers this class as its own listener. Opening the chest at chestLoc replaces
 * the vanilla chest with a 27-slot menu built from the player's players.<name>.objN entries.
 * Clicking a green pane runs the stored text as a console command and deletes that entry. The
 * /ebox and /eventbox commands are parsed from raw chat at preprocess time: setchest writes and
 * rebuilds chestLoc, and set writes gift entries.
 */
package fr.valdevex.eventbox;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Chest;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener
{
	// CREDITS ---
	String version = "1.0";
	
	// VARS ---
	String noPerm;
	/**
	 * Rebuilt from config by LoadingVars and by setchest; onPlayerOpenChest compares only its
	 * block coordinates and world name against the opened chest.
	 */
	Location chestLoc;
	
	// FUNCTIONS ---
	public void perm(Player p)
	{
		p.sendMessage(noPerm);
	}
	
	public void LoadingFiles()
	{
		// Only the file's existence is checked; an existing file is never merged with the defaults
		// below.
		final File config = new File(this.getDataFolder()
									+ File.separator + "config.yml");
		if(config.exists() == false)
		{
			getConfig().addDefault("messages.permission", "Tu n'as pas la permission.");
			getConfig().addDefault("coffre.location.world", "world");
			getConfig().addDefault("coffre.location.x", 0);
			getConfig().addDefault("coffre.location.y", 0);
			getConfig().addDefault("coffre.location.z", 0);
			// Without copyDefaults(true) the addDefault values would stay in-memory fallbacks and
			// saveConfig would not write them into the new file.
			getConfig().options().copyDefaults(true);
			saveConfig();
			System.out.println("[EventBox] > Creation du Fichier et Variables : OK");
			// Both branches end in LoadingVars, so the fields are filled whichever way the file
			// was found.
			LoadingVars();
		}
		else
		{
			System.out.println("[EventBox] > Verification du fichier : OK");
			LoadingVars();
		}
	}
	
	/**
	 * Coordinates are read with getInt, so the location sits on a block corner, e.g. x 10, y 64, z
	 * -3.
	 */
	public void LoadingVars()
	{
		noPerm = getConfig().getString("messages.permission");
		chestLoc = new Location(Bukkit.getWorld(getConfig().getString("coffre.location.world")),
								getConfig().getInt("coffre.location.x"),
								getConfig().getInt("coffre.location.y"),
								getConfig().getInt("coffre.location.z"));
		System.out.println("[EventBox] > Chargement des Variables : OK");
	}
		
	/**
	 * Files are loaded before the listener is registered, so chestLoc is already set when the
	 * first InventoryOpenEvent arrives.
	 */
	public void onEnable()
	{
		// Files
		LoadingFiles();
		// Events
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void OpenEventChest(Player p)
	{
		// Access needs ebox.open, the ebox.* wildcard, or operator status; anyone else gets only
		// the noPerm message.
		if(!p.hasPermission("ebox.open") &&
				!p.hasPermission("ebox.*") && !p.isOp())
		{
			perm(p);
		}
		else
		{
			// Get Object 1 / 2 / 3 ---
			String obj1 = getConfig().getString("players."
								+ p.getName().replace("_", "-") + ".obj1");
			// Underscores in the player name become hyphens in the key, as in the set command and
			// the click handler; player a_b reads players.a-b.obj2.
			String obj2 = getConfig().getString("players."
								+ p.getName().replace("_", "-") + ".obj2");
			String obj3 = getConfig().getString("players."
								+ p.getName().replace("_", "-") + ".obj3");
				
			// Creating inventory ---
			Inventory eventInv = Bukkit.getServer().createInventory
									(null, 27, "§5Coffre à Event");
	
			// First Item:: -nothing
			ItemStack nothing = new ItemStack(Material.STAINED_GLASS_PANE,
												1, DyeColor.RED.getData());
			// This one red pane is reused for every empty slot, and its name contains no digit, so
			// a click on it reaches the anvil-sound branch.
			ItemMeta nothingm = nothing.getItemMeta();
			nothingm.setDisplayName("§c§lVous n'avez pas de cadeau !");
			nothing.setItemMeta(nothingm);
	
			// Second Item:: -object1
			ItemStack object1 = new ItemStack(Material.STAINED_GLASS_PANE,
												1, DyeColor.GREEN.getData());
			ItemMeta object1m = object1.getItemMeta();
			object1m.setDisplayName("§a§lClique pour recevoir le cadeau 1");
			object1.setItemMeta(object1m);
			
			// Third Item:: -object2
			ItemStack object2 = new ItemStack(Material.STAINED_GLASS_PANE,
												1, DyeColor.GREEN.getData());
			ItemMeta object2m = object2.getItemMeta();
			object2m.setDisplayName("§a§lClique pour recevoir le cadeau 2");
			object2.setItemMeta(object2m);
			
			// Fourth Item:: -object3
			ItemStack object3 = new ItemStack(Material.STAINED_GLASS_PANE,
												1, DyeColor.GREEN.getData());
			ItemMeta object3m = object3.getItemMeta();
			object3m.setDisplayName("§a§lClique pour recevoir le cadeau 3");
			object3.setItemMeta(object3m);
			
			// A gift counts as present only if it is non-null, non-empty and not "0", so storing
			// "0" hides it. Slots 11, 13 and 15 are columns 3, 5 and 7 of the middle row of the
			// 3x9 inventory.
			if(obj1 != null && !obj1.equals("") && !obj1.equals("0"))
			{
				eventInv.setItem(11, object1);
			}
			else
			{
				eventInv.setItem(11, nothing);
			}
			if(obj2 != null && !obj2.equals("") && !obj2.equals("0"))
			{
				eventInv.setItem(13, object2);
			}
			else
			{
				eventInv.setItem(13, nothing);
			}
			if(obj3 != null && !obj3.equals("") && !obj3.equals("0"))
			{
				eventInv.setItem(15, object3);
			}
			else
			{
				eventInv.setItem(15, nothing);
			}
			p.openInventory(eventInv);
		}
	}

	public void onDisable() {}
	
	// ----------------------- EVENTS ---------------------------------
	
	// Ouvrir le coffre event ---
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerOpenChest(InventoryOpenEvent e)
	{
		Player p = (Player) e.getPlayer();
		// Only inventories held by a single Chest block state are checked here.
		if(e.getInventory().getHolder() instanceof Chest)
		{
			Chest c = (Chest) e.getInventory().getHolder();
			Location cLoc = c.getLocation();
			
			// Any chest opened at this block in a world with the same name triggers the menu.
			if(chestLoc.getBlockX() == cLoc.getBlockX() &&
					chestLoc.getBlockY() == cLoc.getBlockY() &&
						chestLoc.getBlockZ() == cLoc.getBlockZ() &&
							chestLoc.getWorld().getName() == cLoc.getWorld().getName())
			{
				// Cancelling keeps the real chest contents hidden; the gift menu opens in their
				// place.
				e.setCancelled(true);
				
				// effets
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				// The effect is sent ten times at the chest and is shown only to this player.
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playEffect(chestLoc, Effect.ENDER_SIGNAL, 0);
				p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1f, 5f);
				
				// Ouvrir le coffre
				OpenEventChest(p);
			}
		}
	}
	
	// Gestion des commandes ---
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommand(PlayerCommandPreprocessEvent e)
	{
		String cmd = e.getMessage();
		// The message keeps its leading slash. A limit of -1 keeps trailing empty fields, so
		// "/ebox set " splits to ["/ebox","set",""] and the isEmpty checks below catch it.
		String[] args = cmd.split(" ", -1);
		Player p = e.getPlayer();
		// The event is never cancelled, so the server still handles the command after these
		// messages.
		if(!cmd.contains(" "))
		{
			if(cmd.equalsIgnoreCase("/ebox"))
			{
				p.sendMessage("§6EventBox §e----------");
				p.sendMessage("§8by §6nightowl");
				p.sendMessage("§8version §6"+version);
			}
			else if(cmd.equalsIgnoreCase("/eventbox"))
			{
				p.sendMessage("...");
			}
		}
		else
		{
			// The message contains a space, so args has at least two elements, though args[1] may
			// be empty.
			if(args[0].equalsIgnoreCase("/ebox") ||
					args[0].equalsIgnoreCase("/eventbox"))
			{
				// Commande ebox setchest ---
				if(args[1].equalsIgnoreCase("setchest"))
				{
					// Check Perm ---
					if(!p.hasPermission("ebox.setchest") &&
							!p.hasPermission("ebox.*") &&
								!p.isOp())
					{
						perm(p);
					}
					else
					{
						// The chest goes at the player's feet, and that block's coordinates are
						// what get saved.
						Location pLoc = p.getLocation();
						getConfig().set("coffre.location.world",
											pLoc.getWorld().getName());
						getConfig().set("coffre.location.x", pLoc.getBlockX());
						getConfig().set("coffre.location.y", pLoc.getBlockY());
						getConfig().set("coffre.location.z", pLoc.getBlockZ());
						saveConfig();
						
						// Rebuilt from the values just saved, so it matches what LoadingVars would
						// load on the next start.
						chestLoc = new Location(Bukkit.getWorld(getConfig().getString("coffre.location.world")),
												getConfig().getInt("coffre.location.x"),
												getConfig().getInt("coffre.location.y"),
												getConfig().getInt("coffre.location.z"));
						
						pLoc.getBlock().setType(Material.CHEST);
						p.sendMessage("§aLe coffre event a été posé !");
					}
				}
				// Commande ebox set ---
				else if(args[1].equalsIgnoreCase("set"))
				{
					// Check Perm ---
					if(!p.hasPermission("ebox.set") &&
							!p.hasPermission("ebox.*") &&
								!p.isOp())
					{
						perm(p);
					}
					else
					{
						// args[2] is the target name, used as typed apart from the
						// underscore-to-hyphen key change.
						if(args.length < 3 || args[2].isEmpty())
						{
							p.sendMessage("§4Pseudo invalide !");
						}
						else
						{
							String pseudoPlayer = args[2];
							if(args.length < 4 ||
								!args[3].equalsIgnoreCase("1") &&
								!args[3].equalsIgnoreCase("2") &&
									!args[3].equalsIgnoreCase("3"))
							{
								p.sendMessage("§4Vous devez choisir entre le cadeau 1, 2 et 3.");
							}
							else
							{
								// Cannot throw here, since args[3] was just checked to be 1, 2 or
								// 3.
								int num = Integer.parseInt(args[3]);
								
								// Only args[4] is stored, so the command must be a single word
								// with underscores for spaces and !pseudo for the name, e.g.
								// "/ebox set Steve 2 give_!pseudo_diamond_1" stores
								// give_!pseudo_diamond_1 under players.Steve.obj2.
								if(args.length > 4 && !args[4].isEmpty())
								{
									String command = args[4];
									getConfig().set("players."+pseudoPlayer.replace("_", "-")+".obj"+num, command);
									saveConfig();
									p.sendMessage("§6Objet §8"+num+" §6modifié pour §8"+pseudoPlayer);
								}
								else
								{
									p.sendMessage("§4Commande invalide");
								}
							}
						}
					}
				}
				// Commande ebox aide ---
				else if(args[1].equalsIgnoreCase("aide") ||
						args[1].equalsIgnoreCase("help"))
				{
					p.sendMessage("§6Aide EventBox §e---------");
					p.sendMessage("§8/ebox setchest");
					p.sendMessage("§9 §6> §ePoser le coffre à event");
					p.sendMessage("§8/ebox set {§7pseudo§8} {§71§8,§72§8 ou §73§8} {§7commande§8}");
					p.sendMessage("§5 §6> §eMettre un objet event à un joueur");
					p.sendMessage("§8(remplacer le peudo du joueur par '§7!pseudo§8')");
					p.sendMessage("§8(remplacer les espaces par '§7_§8')");
				}
				// Commande inconnue
				else
				{
					p.sendMessage("§4Erreur§8: §cCommande inconnue ! Fais /ebox aide");
				}
			}
		}
	}
	
	// Gérer le menu Coffre à Event ---
	@EventHandler(priority = EventPriority.HIGHEST)
	public void PlayerInventoryClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		// The menu is recognised by its colour-stripped title, and every click in it is cancelled
		// so the panes cannot be taken.
		if(ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Coffre à Event"))
		{
			e.setCancelled(true);
			if(e.getCurrentItem() == null)
				return;
			if(e.getCurrentItem().getType() == Material.AIR)
				return;
			switch(e.getCurrentItem().getType())
			{
				case STAINED_GLASS_PANE:
					// The digit in the pane name picks the gift: the green panes' names contain 1,
					// 2 or 3.
					if(e.getCurrentItem().getItemMeta().getDisplayName() == null)
						return;
					// Donner le cadeau choisi ---
					if(e.getCurrentItem().getItemMeta().getDisplayName().contains("1"))
					{
						// Underscores become "+", then !pseudo becomes the name, then "+" becomes
						// spaces. Alex turns give_!pseudo_diamond_1 into "give Alex diamond 1",
						// and an underscore in a player's name survives because the name is
						// inserted after the underscore step.
						String cmdExec = getConfig().getString("players."+p.getName().replace("_", "-")+".obj1").replace("_", "+");
						cmdExec = cmdExec.replace("!pseudo", p.getName());
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmdExec.replace("+", " "));
						p.sendMessage("");
						p.sendMessage("§6Vous avez reçu un cadeau !");
						// Setting the key to null deletes it, so each gift can be claimed once and
						// the slot shows the red pane on the next opening.
						getConfig().set("players."+p.getName().replace("_", "-")+".obj1", null);
						saveConfig();
						p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1f, 5f);
						p.closeInventory();
						// The firework is spawned at the player's position after the menu closes
						// and carries the single burst effect added below.
						Firework f = p.getWorld().spawn(p.getLocation(), Firework.class);
						FireworkMeta fm = f.getFireworkMeta();
						fm.addEffect(FireworkEffect.builder()
								.flicker(true)
								.trail(true)
								.with(FireworkEffect.Type.BURST)
								.withColor(Color.RED)
								.withFade(Color.BLUE)
								.build());
						f.setFireworkMeta(fm);
					}
					else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("2"))
					{
						// Same flow as gift 1, using the obj2 key.
						String cmdExec = getConfig().getString("players."+p.getName().replace("_", "-")+".obj2").replace("_", "+");
						cmdExec = cmdExec.replace("!pseudo", p.getName());
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmdExec.replace("+", " "));
						p.sendMessage("");
						p.sendMessage("§6Vous avez reçu un cadeau !");
						getConfig().set("players."+p.getName().replace("_", "-")+".obj2", null);
						saveConfig();
						p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1f, 5f);
						p.closeInventory();
						Firework f = p.getWorld().spawn(p.getLocation(), Firework.class);
						FireworkMeta fm = f.getFireworkMeta();
						fm.addEffect(FireworkEffect.builder()
								.flicker(true)
								.trail(true)
								.with(FireworkEffect.Type.BURST)
								.withColor(Color.RED)
								.withFade(Color.BLUE)
								.build());
						f.setFireworkMeta(fm);
					}
					else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("3"))
					{
						// Same flow as gift 1, using the obj3 key.
						String cmdExec = getConfig().getString("players."+p.getName().replace("_", "-")+".obj3").replace("_", "+");
						cmdExec = cmdExec.replace("!pseudo", p.getName());
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmdExec.replace("+", " "));
						p.sendMessage("");
						p.sendMessage("§6Vous avez reçu un cadeau !");
						getConfig().set("players."+p.getName().replace("_", "-")+".obj3", null);
						saveConfig();
						p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1f, 5f);
						p.closeInventory();
						Firework f = p.getWorld().spawn(p.getLocation(), Firework.class);
						FireworkMeta fm = f.getFireworkMeta();
						fm.addEffect(FireworkEffect.builder()
								.flicker(true)
								.trail(true)
								.with(FireworkEffect.Type.BURST)
								.withColor(Color.RED)
								.withFade(Color.BLUE)
								.build());
						f.setFireworkMeta(fm);
					}
					else
					{
						// Reached by the red empty pane, whose name holds none of the three
						// digits.
						p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1f, 0f);
					}
					break;
				// Other item types do nothing, but the click stays cancelled.
				default:
					break;
			}
		}
	}

}
