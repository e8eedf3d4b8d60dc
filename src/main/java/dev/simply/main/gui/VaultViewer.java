/*
 * Base class for inventory views of one player's numbered vault. It builds a 54-slot inventory
 * filled from the stored items, lets the viewer move items freely, and writes the contents back
 * when the view closes. Subclasses supply only the title. The owner and vault number it holds are
 * what the command code matches to stop a vault being open twice.
 */
package dev.simply.main.gui;

import dev.simply.main.PlayerVaults;
import dev.simply.main.data.DataManager;

import java.util.UUID;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class VaultViewer extends BasicGUI {

    private final int vaultNumber;
    /**
     * Only the UUID is kept; getOwner looks the player up again on each call.
     */
    private final UUID ownerId;

    public VaultViewer(PlayerVaults plugin,Player viewer, OfflinePlayer owner, int vaultNumber) {
        super(plugin, viewer);
        Validate.notNull(owner, "owner must not be null!");
        Validate.isTrue(vaultNumber > 0, "vaultNumber must be greater than 0!");
        this.ownerId = owner.getUniqueId();
        this.vaultNumber = vaultNumber;
    }

    public OfflinePlayer getOwner() {
        return Bukkit.getOfflinePlayer(ownerId);
    }

    public boolean isOwner(OfflinePlayer player) {
        if (player == null) {
            return false;
        }
        return player.getUniqueId().equals(ownerId);
    }

    public int getVaultNumber() {
        return vaultNumber;
    }

    @Override
    public Inventory getInventory() {
        // Items are read from disk on every call, so each new inventory reflects the last save.
        ItemStack[] itemArray = DataManager.getVaultItems(getOwner(), vaultNumber).toArray(new ItemStack[0]);
        Inventory inventory = getInventory(54, getTitle());
        inventory.setContents(itemArray);
        return inventory;
    }

    @Override
    public void onValidClick(InventoryClickEvent e) {
        // Clears any cancellation so that items can be moved in and out of the vault.
        e.setCancelled(false);
    }

    @Override
    public void onValidDrag(InventoryDragEvent e) {
        e.setCancelled(false);
    }

    @Override
    public void onValidClose(InventoryCloseEvent e) {
        // Changes made in the view reach disk only here, when the view closes.
        DataManager.saveVaultItems(e.getInventory(), getOwner(), vaultNumber);
    }

    public abstract String getTitle();
}
