/*
 * Handles the playervault command for players. The first argument picks a vault number, which must
 * be a positive integer. An optional second argument lets holders of playervaults.admin open
 * another player's vault. Ordinary players are limited to the highest playervaults.N permission
 * they hold. Before a vault opens, every online player's open inventory is scanned so that one
 * owner's vault is never shown in two views at once. All replies come from message keys in the
 * plugin config, filled in through {0} and {1} placeholders.
 */
package dev.simply.main.commands;

import dev.simply.main.PlayerVaults;
import dev.simply.main.gui.VaultViewer;
import dev.simply.main.gui.admin.AdminVaultView;
import dev.simply.main.gui.member.MemberVaultView;
import dev.simply.main.utils.Chat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class BaseCommand implements TabExecutor  {

    private final PlayerVaults plugin;

    public BaseCommand(PlayerVaults plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 1) {
            return Collections.emptyList();
        }

        if (args.length > 1) {
            return null; // default completions.
        }

        // Only the first argument is completed, matching vault numbers 1 to 10 by prefix; typing 1
        // suggests 1 and 10.
        String sub = args[0];
        List<String> matchList = Arrays.asList("1","2","3","4","5","6","7","8","9","10");
        return matchList
                .stream()
                .filter(item -> item.startsWith(sub))
                .collect(Collectors.toList());

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Chat.translate(plugin.getConfig().getString("messages.player-only")));
            return true;
        }

        Player player = (Player)sender;

        // Returning false makes Bukkit show the command's usage message.
        if (args.length < 1) {
            return false;
        }

        String numberString = args[0];
        int number;
        try {
            // Zero, negative numbers and non-numeric text all end in the invalid-integer message,
            // with the input as typed in {0}.
            number = Integer.parseInt(numberString);
            if (number < 1) {
                throw new NumberFormatException("number < 1");
            }
            // Normalises the text used in messages, so "007" or "+7" is shown as "7".
            numberString = Integer.toString(number);
        } catch (NumberFormatException ex) {
            player.sendMessage(Chat.translate(plugin.getConfig().getString("messages.invalid-integer").replace("{0}", numberString)));
            return true;
        }

        // Without the admin permission a second argument is ignored, and the player's own vault
        // opens instead.
        if (args.length > 1 && player.hasPermission("playervaults.admin")) {
            String targetName = args[1];
            OfflinePlayer target = Bukkit.getOfflinePlayer(targetName);

            targetName = target.getName();
            if (!target.hasPlayedBefore()) {
                player.sendMessage(Chat.translate(plugin.getConfig().getString("messages.unknown-player").replace("{0}", targetName)));
                return true;
            }

            // Admins skip the vault limit check but are still refused while anyone has that vault
            // open.
            if (isSomeoneViewingVault(target, number)) {
                player.sendMessage(Chat.translate(plugin.getConfig().getString("messages.already-open")));
                return true;
            }

            player.sendMessage(Chat.translate(plugin.getConfig().getString("messages.admin-open").replace("{0}", targetName).replace("{1}", numberString)));
            AdminVaultView menu = new AdminVaultView(plugin,player,target,number);
            menu.open();
            return true;
        }

        // Asking for vault 5 while holding only playervaults.3 gives a cap of 3, so the request is
        // refused.
        int maxVault = getMaxVault(player);
        if (number > maxVault)  {
            player.sendMessage(Chat.translate(plugin.getConfig().getString("messages.no-permission")));
            return true;
        }

        if (isSomeoneViewingVault(player, number)) {
            player.sendMessage(Chat.translate(plugin.getConfig().getString("messages.already-open")));
            return true;
        }

        player.sendMessage(Chat.translate(plugin.getConfig().getString("messages.player-open").replace("{0}",numberString)));
        MemberVaultView menu = new MemberVaultView(plugin,player,number);
        menu.open();
        return true;
    }

    /**
     * Returns the highest N among the granted "playervaults.N" permissions. For example,
     * playervaults.3 and playervaults.7 give 7. Suffixes that are not numbers, such as "admin",
     * are skipped.
     */
    private int getMaxVault(Player player) {
        // Returns a cap that every vault number up to Integer.MAX_VALUE - 1 passes.
        if (player.hasPermission("playervaults.unlimited")) {
            return Integer.MAX_VALUE - 1;
        }

        // With no numbered permission the cap stays 0, so every vault number is refused.
        int maxVault = 0;
        for (PermissionAttachmentInfo effectivePermission : player.getEffectivePermissions()) {
            String permission = effectivePermission.getPermission();
            // Permissions set to false are ignored, so a negated playervaults.9 does not raise the
            // cap.
            if (!effectivePermission.getValue() || !permission.startsWith("playervaults.")) {
                continue;
            }

            String numberString = permission.substring("playervaults.".length());
            try {
                int number = Integer.parseInt(numberString);
                if (number <= maxVault) {
                    continue;
                }
                maxVault = number;
            } catch (NumberFormatException ex) {
                continue;
            }
        }

        return maxVault;
    }

    /**
     * Looks for any online player, whether owner or not, whose top inventory belongs to a
     * VaultViewer with this vault number and owner. Views write their whole contents when they
     * close, so two open copies of one vault could overwrite each other's changes.
     */
    private boolean isSomeoneViewingVault(OfflinePlayer vaultOwner, int vaultNumber) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            InventoryView openView = player.getOpenInventory();
            // Players with no open inventory, or with one not held by a vault view, are skipped.
            if (openView == null) {
                continue;
            }
            Inventory topInventory = openView.getTopInventory();
            if (topInventory == null) {
                continue;
            }

            InventoryHolder holder = topInventory.getHolder();
            if (holder == null) {
                continue;
            }

            if (!(holder instanceof VaultViewer)) {
                continue;
            }

            VaultViewer vaultViewer = (VaultViewer)holder;
            if (vaultViewer.getVaultNumber() != vaultNumber) {
                continue;
            }

            // Ownership is compared by UUID, so an admin's view of a target's vault counts the
            // same as the owner's own view.
            if (vaultViewer.isOwner(vaultOwner)) {
                return true;
            }
        }
        return false;
    }
}
