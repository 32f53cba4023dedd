/*
 * Keeps one shared 54-slot chest inventory and persists it to chest.yml in the plugin data folder.
 * On enable, saved slots are loaded into the static inventory, the listeners are registered, and
 * 20 ticks later a repeating save starts. Players who open the chest with no arguments are tracked
 * by UUID in viewers. Their clicks and closes save at once, and quitting drops them from the list.
 * Every save rewrites all slot keys from the live inventory, so the in-memory inventory is what
 * ends up on disk.
 */
package eu.caltelio.communitychest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class main extends JavaPlugin implements Listener {
	
	
	public static Plugin plugin;
	
	
	/**
	 * Created when the class loads and shared by everyone who opens it. Its size of 54 fixes the
	 * slot range 0 to 53 that loading and saving walk.
	 */
	public static Inventory inventory = Bukkit.createInventory(null, 54, "§aCommunity§eCHEST");
	
	/**
	 * Only players in this list trigger saves on click and close.
	 */
	public static List<UUID> viewers = new ArrayList<UUID>();
	
	public static File file;
	public static FileConfiguration config;
	

	public void onEnable()
	{
		plugin = this;
		file = new File(plugin.getDataFolder()+ "/chest.yml");
		config = YamlConfiguration.loadConfiguration(file);
		loadChest();
		
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				startSaveTimer();
			}
		}, 20L);
	}
	private static boolean loaded = false;
	// Saves the chest contents every 100 ticks
	public static void startSaveTimer()
	{
		new BukkitRunnable() {
	        public void run() {
	           saveInventory();
	        }
	    }.runTaskTimer(plugin, 0, 2*50L);
	}
	
	public void onDisable()
	{
		// Closing fires onClose, which removes from viewers, so iterate over a copy
		for(UUID p : new ArrayList<UUID>(viewers))
		{
			Bukkit.getPlayer(p).closeInventory();
		}
		saveInventory();
	}
	
	
	@EventHandler
	public void onClose(InventoryCloseEvent e)
	{
		if(viewers.contains(e.getPlayer().getUniqueId()))
		{
			// The save runs after removal so it captures the contents as the player left them.
			viewers.remove(e.getPlayer().getUniqueId());
			saveInventory();
		}
	}
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		viewers.remove(e.getPlayer().getUniqueId());
	}
	
	public static void loadChest()
	{
		for(int i = 0; i < inventory.getSize(); i++)
		{
			// A slot is restored only when its section exists. Empty slots keep whatever the
			// inventory already holds, which is why reset clears the inventory before reloading.
			if(config.isSet("chest." + i))
			{
				inventory.setItem(i, config.getItemStack("chest." + i+ ".item"));
			}
		}
	}
	
	@EventHandler
	public void click(InventoryClickEvent e)
	{
		if(viewers.contains(e.getWhoClicked().getUniqueId()))
		{
			saveInventory();
		}
	}
	
	public static void saveInventory()
	{
		
		List<Integer> slots = new ArrayList<Integer>();
		
		Map<Integer,ItemStack> items = new HashMap<Integer,ItemStack>();
		
		for(int i = 0; i < inventory.getSize(); i++)
		{
			// Both keys are cleared for every slot first, so slots emptied since the last save
			// vanish from the file.
			config.set("chest." + i + ".item", null);
			config.set("chest." + i , null);
			
			if(inventory.getItem(i) != null)
			{
				if(!inventory.getItem(i).getType().equals(Material.AIR))
				{
					slots.add(i);
					items.put(i, inventory.getItem(i));
				}
			}
		}
		// For example, items in slots 3 and 7 give the list [3, 7], followed by the keys
		// chest.3.item and chest.7.item.
		config.set("chest", slots);
		for(Integer i : slots)
		{
			config.set("chest." + i + ".item", items.get(i));
		}
		
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1)
		{
			if(args[0].equalsIgnoreCase("info"))
			{
				sender.sendMessage("§f§m§l---=[-§a §aCommunity§eCHEST §f§m§l-]=---");
				sender.sendMessage("§aDeveloped by §fExampleAuthor");
				sender.sendMessage("§cWebsite: §f§nhttps://exampleauthor.example");
				return true;
			}
			if(args[0].equalsIgnoreCase("reset"))
			{
				if(!sender.hasPermission("communitychest.reset"))
				{
					sender.sendMessage("§cYou don't have enough permissions to do this!");
					return true;
				}
				try {
					// The whole chest tree is removed and written before the shared inventory is
					// cleared. After that, loadChest finds no slots, and anyone viewing sees the
					// empty chest.
					config.set("chest", null);
					config.save(file);
					inventory.clear();
					loadChest();
					sender.sendMessage("§aThe community chest has been §creset§a!");
				} catch (IOException e) {
					sender.sendMessage("§cCould not reset the chest§a!");
				}
				return true;
			}
			
			// Any single argument other than info or reset is treated as a player name.
			if(!sender.hasPermission("communitychest.others"))
			{
				sender.sendMessage("§cYou don't have enough permissions to do this!");
				return true;
			}
			
			Player t = Bukkit.getPlayer(args[0]);
			if(t != null && t.isOnline())
			{
				// The target is not added to viewers.
				t.openInventory(inventory);
				sender.sendMessage("§aSuccesfully opened the communitychest to §f" + t.getName());
				return true;
			}else
			{
				sender.sendMessage("§cPlayer not found");
			}
			return true;
		}
		
		// Zero arguments, or two or more, need this permission; two or more then end at Invalid
		// Usage.
		if(!sender.hasPermission("communitychest.open"))
		{
			sender.sendMessage("§cYou don't have enough permissions to do this!");
			return true;
		}
		
		if(args.length == 0)
		{
			if(sender instanceof Player)
			{
				viewers.add(((Player) sender).getUniqueId());
				((Player) sender).openInventory(inventory);
			}else{
				sender.sendMessage("§cYou have to be a player to run this command.");
			}
			return true;
		}
		sender.sendMessage("§cInvalid Usage");
		return true;
	}
}
