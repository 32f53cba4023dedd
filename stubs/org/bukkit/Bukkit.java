// Stand-in for the Bukkit API and a Minecraft server that runs this plugin from console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import eu.caltelio.communitychest.main;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.*;

public final class Bukkit
{
	private static Bukkit server;
	private final Map<String, Player> players = new HashMap<>();
	public final Map<Player, Inventory> views = new HashMap<>();
	private Object listener;
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final main plugin = new main();
	private long tick;

	public Bukkit(File folder)
	{
		server = this;
		plugin.dataFolder = new File(folder, "plugins/CommunityChest");
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception
	{
		new Bukkit(new File("."));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for(String line = ""; !line.equals("stop"); Thread.sleep(50))
		{
			server.tick();
			if(console.ready()) server.line(line = console.readLine());
		}
	}

	/**
	 * Owner and title are ignored, unlike Bukkit, which uses the title for the view.
	 */
	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(new ItemStack[size]); }

	public static Player getPlayer(String name) { return server.players.get(name); }

	public static Player getPlayer(UUID id) { return server.players.values().stream().filter(player -> player.getUniqueId().equals(id)).findAny().orElse(null); }

	public static Bukkit getPluginManager() { return server; }

	public static Bukkit getScheduler() { return server; }

	/**
	 * Only the latest listener is kept, unlike Bukkit, which keeps every registered one.
	 */
	public void registerEvents(Object listener, Object plugin) { this.listener = listener; }

	public void callEvent(Object event)
	{
		try
		{
			for(Method method : listener.getClass().getMethods()) if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
		}
		catch(ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns nothing, unlike Bukkit, which returns a task id.
	 */
	public void scheduleSyncDelayedTask(Object plugin, Runnable task, long delay) { runTaskTimer(plugin, task, delay, 0); }

	/**
	 * Returns nothing, unlike Bukkit, which returns a BukkitTask.
	 */
	public void runTaskTimer(Object plugin, Runnable task, long delay, long period) { tasks.put(task, new long[] { tick + Math.max(1, delay), period }); }

	public void tick()
	{
		tick++;
		new LinkedHashMap<>(tasks).forEach((task, time) -> {
			if(time[0] != tick) return;
			time[0] += time[1];
			task.run();
		});
	}

	public void line(String line)
	{
		String[] words = line.split(" ");
		switch(words[0])
		{
			case "join" -> players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
			case "put" ->
			{
				Player player = players.get(words[1]);
				callEvent(new InventoryClickEvent(player));
				views.get(player).setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4])));
			}
			case "close" -> players.get(words[1]).closeInventory();
			case "quit" -> callEvent(new PlayerQuitEvent(players.remove(words[1])));
			case "stop" -> plugin.onDisable();
			default -> plugin.onCommand(words[0].equals("console") ? new CommandSender() {} : players.get(words[0]), new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}
}
