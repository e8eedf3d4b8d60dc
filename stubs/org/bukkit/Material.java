// Stand-in for the Bukkit API, made for this project.
package org.bukkit;

public enum Material {
    DIAMOND, DIRT, STONE
}
