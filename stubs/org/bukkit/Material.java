// Bukkit API stand-in.
package org.bukkit;

public enum Material
{
	AIR, STONE, DIRT
}
