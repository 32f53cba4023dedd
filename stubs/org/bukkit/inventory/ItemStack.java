// Bukkit API stand-in.
package org.bukkit.inventory;

public record ItemStack(org.bukkit.Material getType, int getAmount)
{
	/**
	 * Prints "amount TYPE", unlike Bukkit's ItemStack{TYPE x amount} form.
	 */
	@Override
	public String toString() { return getAmount + " " + getType; }
}
