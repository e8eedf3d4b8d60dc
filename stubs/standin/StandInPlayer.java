// Stand-in for a Bukkit server, made for this project: a player and their permissions.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class StandInPlayer implements Player {

    private final String name;
    Set<String> permissions = Set.of();
    boolean online;
    private InventoryView view;
    public final List<String> messages = new ArrayList<>();

    public StandInPlayer(String name) {
        this.name = name;
    }

    /** As in offline mode. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    /**
     * True here only while this object is the one the server keeps under this name, so a name that
     * never joined gives false, unlike Bukkit, which goes by the server's saved player data.
     */
    public boolean hasPlayedBefore() {
        return StandInServer.current.players.get(name) == this;
    }

    public boolean isOnline() {
        return online;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        // "-name" is a permission set to false.
        return permissions.stream().map(permission -> new PermissionAttachmentInfo(permission.replaceFirst("^-", ""),
                !permission.startsWith("-"))).collect(Collectors.toSet());
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView() {
            public Inventory getTopInventory() {
                return inventory;
            }
        };
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            StandInServer.current.fire(new InventoryCloseEvent(view));
            view = null;
        }
    }
}
