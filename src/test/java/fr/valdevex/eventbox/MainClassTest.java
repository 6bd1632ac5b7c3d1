/*
 * Drives the EventBox plug-in through console lines of the stub server, then checks what it
 * printed and what it saved to config.yml. Each test starts with a new temporary folder, a server
 * built on it, and two players: Admin as op and Steve_01 with no permissions. run() returns only
 * what its own lines printed. stored() reads config.yml from disk, so it sees only values the
 * plug-in has saved.
 */
package fr.valdevex.eventbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainClassTest
{
	/**
	 * A red pane as Inventory prints it: the type, data 14 and the display name.
	 */
	static final String RED = "STAINED_GLASS_PANE:14 §c§lVous n'avez pas de cadeau !";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Holds all server output as UTF-8, so the § codes and accented letters compare exactly.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception
	{
		// The constructor enables the plug-in. Calling start() again therefore builds a second
		// server over the same folder.
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		run("join Admin op", "join Steve_01");
	}

	String run(String... lines) throws Exception
	{
		// Drops earlier output, such as the join lines.
		out.reset();
		for(String line : lines)
			server.run(line);
		return out.toString("UTF-8");
	}

	String stored(String path)
	{
		// A path that is absent gives null.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/EventBox/config.yml"))
				.getString(path);
	}

	/** Admin sets the chest at 3 70 -2 and Steve_01's gifts; Steve_01 opens it. */
	String menu(String... gifts) throws Exception
	{
		// Without ebox.open, Steve_01 would get the refusal instead of the menu.
		run("tp Admin 3 70 -2", "type Admin /ebox setchest", "perm Steve_01 ebox.open");
		for(String gift : gifts)
			run("type Admin /ebox set Steve_01 " + gift);
		return run("open Steve_01 3 70 -2");
	}

	@Test
	public void startWritesDefaultsThenReadsTheSavedChest() throws Exception
	{
		assertEquals("Tu n'as pas la permission.", stored("messages.permission"));
		assertEquals("0", stored("coffre.location.y"));
		run("tp Admin 3 70 -2", "type Admin /ebox setchest");
		// The new server starts with no blocks, so the chest has to be placed again. Its saved
		// location must come back from config.yml for the menu to open.
		start();
		assertTrue(run("setblock 3 70 -2 CHEST", "open Admin 3 70 -2").contains("opens §5Coffre à Event"));
	}

	@Test
	public void eboxAndEventboxAlone() throws Exception
	{
		assertTrue(run("type Admin /ebox").endsWith("Admin <- §8version §61.0\n"));
		assertEquals("Admin <- ...\n", run("type Admin /eventbox"));
	}

	@Test
	public void setchestPutsAChestAtTheFeetAndSavesThatBlock() throws Exception
	{
		// The block coordinates are floored, so 3.5 becomes 3 and -1.5 becomes -2.
		assertTrue(run("tp Admin 3.5 70 -1.5", "type Admin /ebox setchest").contains("block 3 70 -2 of world set to CHEST"));
		assertEquals("-2", stored("coffre.location.z"));
	}

	@Test
	public void setStoresTheGiftUnderTheNameWithDashes() throws Exception
	{
		run("type Admin /ebox set Steve_01 2 give_!pseudo_diamond");
		// The underscore in Steve_01 becomes a dash in the key.
		assertEquals("give_!pseudo_diamond", stored("players.Steve-01.obj2"));
	}

	@Test
	public void aideHelpAndUnknownSubcommand() throws Exception
	{
		String aide = run("type Admin /ebox aide");
		assertTrue(aide.contains("/ebox setchest"));
		assertEquals(aide, run("type Admin /eventbox help"));
		assertTrue(run("type Admin /ebox what").contains("Commande inconnue"));
	}

	@Test
	public void theChestOpensTheMenuInsteadAndOtherChestsOpenPlainly() throws Exception
	{
		String shown = menu("3 give_x");
		// The number of pieces minus one counts the effects. This holds because the output ends
		// with the menu line and not with ENDER_SIGNAL.
		assertEquals(10, shown.split("ENDER_SIGNAL").length - 1);
		// Gifts 1, 2 and 3 sit in slots 11, 13 and 15. Only gift 3 is set, so only slot 15 is
		// green (data 13).
		assertTrue(shown.endsWith("Event | 11 " + RED + " | 13 " + RED
				+ " | 15 STAINED_GLASS_PANE:13 §a§lClique pour recevoir le cadeau 3\n"));
		run("setblock 3 71 -2 CHEST");
		assertEquals("Steve_01 opens Chest\n", run("open Steve_01 3 71 -2"));
	}

	@Test
	public void claimingAGiftRunsItOnceAndLaunchesAFirework() throws Exception
	{
		menu("1 give_!pseudo_diamond");
		String claimed = run("click Steve_01 11");
		// The underscores become spaces and !pseudo becomes the name, which keeps its own
		// underscore.
		assertTrue(claimed.startsWith("CONSOLE runs: give Steve_01 diamond\n"));
		assertTrue(claimed.contains("closes the inventory\nfirework at"));
		// The gift is gone once claimed, so a second click cannot run it again.
		assertNull(stored("players.Steve-01.obj1"));
	}

	@Test
	public void permissionsRefuseOthersAndLetEboxStarPass() throws Exception
	{
		String refusal = "Steve_01 <- Tu n'as pas la permission.\n";
		assertEquals(refusal, run("type Steve_01 /ebox setchest"));
		run("tp Admin 3 70 -2", "type Admin /ebox setchest");
		assertTrue(run("open Steve_01 3 70 -2").endsWith(refusal));
		run("perm Steve_01 ebox.*");
		assertTrue(run("open Steve_01 3 70 -2").contains("opens §5Coffre"));
	}

	@Test
	public void setRefusesABadNumberAnEmptyNameAndAnEmptyCommand() throws Exception
	{
		assertTrue(run("type Admin /ebox set Steve_01 4 x").contains("1, 2 et 3"));
		// The double space leaves an empty name.
		assertTrue(run("type Admin /ebox set  1 x").contains("Pseudo invalide"));
		assertTrue(run("type Admin /ebox set Steve_01 1  x").contains("Commande invalide"));
		assertTrue(run("type Admin /ebox set").contains("Pseudo invalide"));
		assertTrue(run("type Admin /ebox set Steve_01").contains("1, 2 et 3"));
		assertTrue(run("type Admin /ebox set Steve_01 1").contains("Commande invalide"));
		assertNull(stored("players"));
	}

	@Test
	public void giftsStoredAsZeroOrEmptyShowRedAndNoClickTakesAPane() throws Exception
	{
		// This value is set in memory only and never saved.
		server.plugin.getConfig().set("players.Steve-01.obj2", "");
		assertTrue(menu("1 0").contains("| 11 " + RED + " | 13 " + RED));
		String anvil = "Steve_01 sound ANVIL_BREAK at world 0.0 64.0 0.0\n";
		// Each red pane plays one anvil sound, and slot 4 gives nothing. No line says "takes", so
		// no item left its slot.
		assertEquals(anvil + anvil, run("click Steve_01 11", "click Steve_01 13", "click Steve_01 4"));
	}
}
