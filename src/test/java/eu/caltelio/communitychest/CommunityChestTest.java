/*
 * Runs the plugin from text lines and checks what it prints and what it saves. Each test gets a
 * new server in a temporary folder. In that server, viewer has the open permission, opens the
 * chest and puts 3 STONE in slot 0, and other joins without the permission.
 */
package eu.caltelio.communitychest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class CommunityChestTest
{
	@TempDir
	File folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Bukkit server;

	@BeforeEach
	void start()
	{
		// Console and player messages both print to standard out, so capturing it lets run return
		// what the commands answered.
		System.setOut(new PrintStream(out, true));
		// The plugin's inventory and viewers are static and outlive a server, so each test empties
		// them first.
		main.inventory.clear();
		main.viewers.clear();
		server = new Bukkit(folder);
		run("join viewer communitychest.open", "join other", "viewer /communitychest", "put viewer 0 STONE 3");
	}

	String run(String... lines)
	{
		// Resetting here makes the result hold only this call's output.
		out.reset();
		for(String line : lines) server.line(line);
		return out.toString();
	}

	String saved() throws IOException { return Files.readString(main.file.toPath()); }

	@Test
	void viewersSaveOnClickAndStopWhatEnableRestores() throws Exception
	{
		run("put viewer 1 DIRT 1", "put viewer 1 AIR 0", "join second communitychest.open", "second /communitychest", "quit second");
		assertTrue(saved().contains("DIRT"));
		run("close viewer", "console /communitychest other", "put other 2 DIRT 1", "stop");
		// Emptying the inventory and building a new server imitates a restart, so the expected
		// view can only come from the file written on stop.
		main.inventory.clear();
		server = new Bukkit(folder);
		assertTrue(run("join viewer communitychest.open", "viewer /communitychest").contains("sees [3 STONE, null, 1 DIRT"));
	}

	@Test
	void commandsAnswerByArgumentsAndPermissions() throws Exception
	{
		assertTrue(run("other /communitychest").contains("enough permissions"));
		assertEquals(3, run("other /communitychest info").lines().count());
		assertTrue(run("console /communitychest").contains("a player"));
		assertTrue(run("console /communitychest nobody").contains("Player not found"));
		assertTrue(run("viewer /communitychest a b").contains("Invalid Usage"));
		run("close viewer", "console /communitychest reset");
		assertNull(main.inventory.getItem(0));
		assertFalse(saved().contains("STONE"));
	}

	@Test
	void timerSavesEveryHundredTicksFromTickTwentyOne() throws Exception
	{
		// The assertions require saving to start at tick 21 and repeat every 100 ticks, so the
		// DIRT put at tick 22 reaches the file only at tick 121.
		for(int tick = 1; tick <= 121; tick++)
		{
			if(tick == 22) run("console /communitychest other", "put other 1 DIRT 1", "put other 2 DIRT 1");
			server.tick();
			assertEquals(tick >= 21, saved().contains("STONE"));
			assertEquals(tick >= 121, saved().contains("DIRT"));
		}
	}
}
