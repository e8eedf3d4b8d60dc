// Stand-in for the Bukkit API, made for this project.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * Declares far fewer methods than Bukkit's Player.
 */
public interface Player extends OfflinePlayer, CommandSender {

    boolean hasPermission(String name);

    Set<PermissionAttachmentInfo> getEffectivePermissions();

    InventoryView getOpenInventory();

    InventoryView openInventory(Inventory inventory);
}
