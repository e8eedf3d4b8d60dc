// Stand-in for the Bukkit API, made for this project.
package org.bukkit.inventory;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();
}
