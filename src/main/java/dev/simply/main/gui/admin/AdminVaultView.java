/*
 * Vault view opened by an admin for another player, with its title taken from the config.
 */
package dev.simply.main.gui.admin;

import dev.simply.main.PlayerVaults;
import dev.simply.main.gui.VaultViewer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class AdminVaultView extends VaultViewer  {

    private final PlayerVaults plugin;

    public AdminVaultView(PlayerVaults plugin, Player admin, OfflinePlayer owner, int vaultNumber) {
        super(plugin, admin, owner, vaultNumber);
        this.plugin = plugin;
    }

    @Override
    public String getTitle() {
        // In settings.admin.title, {0} becomes the owner's name and {1} the vault number, so vault
        // 3 fills in "3".
        return plugin.getConfig()
                .getString("settings.admin.title")
                .replace("{0}",getOwner().getName())
                .replace("{1}", "" + getVaultNumber());
    }
}
