// Stand-in for the Bukkit API, made for this project.
package org.bukkit.inventory;

public interface Inventory {

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    InventoryHolder getHolder();

    void setItem(int index, ItemStack item);
}
