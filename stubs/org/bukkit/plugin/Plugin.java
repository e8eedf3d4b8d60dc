// Stand-in for the Bukkit API, made for this project.
package org.bukkit.plugin;

public interface Plugin {
}
