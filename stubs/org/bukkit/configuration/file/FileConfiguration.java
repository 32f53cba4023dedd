// Bukkit API stand-in: a path set anew loses all under it.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public abstract class FileConfiguration
{
	final Map<String, Object> values = new TreeMap<>();

	public void set(String path, Object value)
	{
		values.keySet().removeIf(key -> (key + ".").startsWith(path + "."));
		// Items are kept as "amount TYPE" text, unlike Bukkit, which serializes an ItemStack as a
		// map.
		if(value != null) values.put(path, value instanceof ItemStack ? value.toString() : value);
	}

	public boolean isSet(String path) { return values.keySet().stream().anyMatch(key -> (key + ".").startsWith(path + ".")); }

	public ItemStack getItemStack(String path)
	{
		String[] item = ((String) values.get(path)).split(" ");
		return new ItemStack(Material.valueOf(item[1]), Integer.parseInt(item[0]));
	}

	public void save(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new org.yaml.snakeyaml.Yaml().dump(values));
	}
}
