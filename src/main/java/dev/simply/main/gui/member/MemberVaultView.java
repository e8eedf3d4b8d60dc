package dev.simply.main.gui.member;

import dev.simply.main.PlayerVaults;
import dev.simply.main.gui.VaultViewer;

import org.bukkit.entity.Player;

/**
 * The MemberVaultView class represents an instance of a vault view specifically tailored for members in the PlayerVaults plugin.
 * This class extends the VaultViewer class, customizing the title of the vault view for members.
 */
public class MemberVaultView extends VaultViewer {

    private final PlayerVaults plugin;
    public MemberVaultView(PlayerVaults plugin, Player vaultPlayer, int vaultNumber) {
        // The same player is passed as both viewer and vault owner, so members only open their own
        // vaults.
        super(plugin, vaultPlayer, vaultPlayer, vaultNumber);
        this.plugin = plugin;
    }

    @Override
    public String getTitle() {
        // Every "{0}" in the configured title becomes the vault number, so "Vault {0}" for vault 3
        // reads "Vault 3".
        return plugin.getConfig().getString("settings.member.title").replace("{0}",  getVaultNumber() + "");
    }
}
