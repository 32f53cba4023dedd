// Bukkit API stand-in.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable
{
	/**
	 * Returns nothing, unlike Bukkit, which returns a BukkitTask.
	 */
	public void runTaskTimer(Object plugin, long delay, long period) { org.bukkit.Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
}
