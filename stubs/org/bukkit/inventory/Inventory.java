// Bukkit API stand-in.
package org.bukkit.inventory;

public record Inventory(ItemStack[] items)
{
	public int getSize() { return items.length; }

	public ItemStack getItem(int slot) { return items[slot]; }

	/**
	 * An AIR stack is kept, unlike CraftBukkit, which empties the slot.
	 */
	public void setItem(int slot, ItemStack item) { items[slot] = item; }

	public void clear() { java.util.Arrays.fill(items, null); }
}
