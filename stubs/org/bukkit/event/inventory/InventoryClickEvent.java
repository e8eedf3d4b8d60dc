// Stand-in for the Bukkit API, made for this project.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryInteractEvent {

    public InventoryClickEvent(InventoryView view) {
        super(view);
    }
}
