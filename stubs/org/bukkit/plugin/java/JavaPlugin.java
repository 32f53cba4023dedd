// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	/**
	 * This field is public and set by the caller, unlike Bukkit, where the loader sets it.
	 */
	public File dataFolder;

	public File getDataFolder() { return dataFolder; }

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
