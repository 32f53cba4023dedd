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
	void start() throws Exception
	{
		System.setOut(new PrintStream(out, true));
		main.inventory.clear();
		main.ininv.clear();
		server = new Bukkit(folder);
		run("join viewer communitychest.open", "join admin communitychest.open communitychest.others communitychest.reset", "viewer /communitychest", "put viewer 0 STONE 3");
	}

	String run(String... lines)
	{
		out.reset();
		for(String line : lines) server.line(line);
		return out.toString();
	}

	String saved() throws IOException
	{
		return Files.readString(main.file.toPath());
	}

	@Test
	void clickAndCloseByAViewerSaveWhatEnableRestores() throws Exception
	{
		assertFalse(saved().contains("STONE"));
		run("put viewer 1 DIRT 1", "put viewer 1 AIR 0");
		assertTrue(saved().contains("DIRT"));
		run("close viewer");
		main.inventory.clear();
		new Bukkit(folder);
		assertEquals("3 STONE", main.inventory.getItem(0).toString());
		assertNull(main.inventory.getItem(1));
	}

	@Test
	void commandsAnswerByArgumentsAndPermissions()
	{
		assertEquals(1, main.ininv.size());
		assertEquals(3, run("viewer /communitychest info").lines().count());
		run("admin /communitychest admin");
		assertSame(main.inventory, server.views.get(Bukkit.getPlayer("admin")));
		assertTrue(run("admin /communitychest nobody").contains("Player not found"));
		assertTrue(run("viewer /communitychest a b").contains("Invalid Usage"));
	}

	@Test
	void resetEmptiesTheChestAndItsFile() throws Exception
	{
		run("close viewer", "admin /communitychest reset");
		assertNull(main.inventory.getItem(0));
		assertFalse(saved().contains("STONE"));
	}

	@Test
	void timerSavesEveryHundredTicksFromTickTwentyOne() throws Exception
	{
		for(int tick = 1; tick <= 121; tick++)
		{
			if(tick == 22) run("admin /communitychest admin", "put admin 1 DIRT 1");
			server.tick();
			assertEquals(tick >= 21, saved().contains("STONE"));
			assertEquals(tick >= 121, saved().contains("DIRT"));
		}
	}

	@Test
	void quitAndStopEndTheViews() throws Exception
	{
		run("admin /communitychest", "quit admin", "stop");
		assertTrue(saved().contains("STONE"));
		assertTrue(main.ininv.isEmpty());
	}
}
