// Bukkit API stand-in; the bodies are the console's.
package org.bukkit.command;

public interface CommandSender
{
	default boolean hasPermission(String permission) { return true; }

	default void sendMessage(String message) { System.out.println(message); }
}
