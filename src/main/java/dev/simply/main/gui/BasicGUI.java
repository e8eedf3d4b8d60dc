/*
 * Gives each menu its own event listener for the span of one viewing. open() registers this object
 * and shows getInventory() to the viewer. The three handlers act only on events whose inventory's
 * holder is this very object. Clicks and drags are cancelled before the subclass hook runs, so a
 * hook must uncancel an event to let an item move. A close runs its hook and then unregisters this
 * listener, so a later open() registers it again.
 */
package dev.simply.main.gui;

import dev.simply.main.PlayerVaults;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * A menu for one viewer. Its items stay put unless a subclass lets them move.
 */
public abstract class BasicGUI implements InventoryHolder, Listener {

    private final PlayerVaults plugin;
    private final Player viewer;

    public BasicGUI(PlayerVaults plugin, Player viewer) {
        this.plugin = plugin;
        this.viewer = viewer;
    }

    protected Inventory getInventory(int size, String title) {
        // Making this object the holder is what lets the identity checks in the handlers below
        // match; an inventory made any other way gets no events here.
        return Bukkit.createInventory(this, size, title);
    }

    public void open() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
        viewer.openInventory(getInventory());
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory().getHolder() == this) {
            e.setCancelled(true);
            onValidClick(e);
        }
    }

    @EventHandler
    public void onDrag(InventoryDragEvent e) {
        if (e.getInventory().getHolder() == this) {
            e.setCancelled(true);
            onValidDrag(e);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if (e.getInventory().getHolder() == this) {
            onValidClose(e);
            HandlerList.unregisterAll(this);
        }
    }

    public void onValidClick(InventoryClickEvent e) {
    }

    public void onValidDrag(InventoryDragEvent e) {
    }

    public void onValidClose(InventoryCloseEvent e) {
    }
}
