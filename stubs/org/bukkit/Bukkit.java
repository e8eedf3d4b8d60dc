// Stand-in for the Bukkit API, made for this project.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.StandInInventory;
import standin.StandInPlayer;
import standin.StandInServer;

public final class Bukkit {

    public static ConsoleCommandSender getConsoleSender() {
        return StandInServer.current;
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return StandInServer.current.players.getOrDefault(name, new StandInPlayer(name));
    }

    /**
     * An unknown id gives null in this stub, unlike Bukkit, which returns a player object that has
     * not played before.
     */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return StandInServer.current.players.values().stream()
                .filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return StandInServer.current.players.values().stream().filter(StandInPlayer::isOnline).toList();
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(owner, size, title);
    }

    public static PluginManager getPluginManager() {
        return StandInServer.current;
    }
}
