// Stand-in for the Bukkit API, made for this project.
package org.bukkit.command;

public abstract class Command {
}
