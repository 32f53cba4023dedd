// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public record Player(String getName, Set<String> permissions) implements CommandSender
{
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName.getBytes()); }

	public boolean isOnline() { return Bukkit.getPlayer(getName) == this; }

	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void sendMessage(String message) { System.out.println("[" + getName + "] " + message); }

	/**
	 * Returns nothing, unlike Bukkit, which returns the opened InventoryView.
	 */
	public void openInventory(Inventory inventory)
	{
		Bukkit.getPluginManager().views.put(this, inventory);
		sendMessage("sees " + Arrays.toString(inventory.items()));
	}

	public void closeInventory() { if(Bukkit.getPluginManager().views.remove(this) != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this)); }
}
