// Stand-in for the Bukkit API, made for this project.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
