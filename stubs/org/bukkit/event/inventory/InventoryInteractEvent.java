// Stand-in for the Bukkit API, made for this project.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent {

    private boolean cancelled;

    public InventoryInteractEvent(InventoryView view) {
        super(view);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
