// Stand-in for a Bukkit server, made for this project: a titled chest inventory.
package standin;

import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] slots;
    public final String title;

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void setContents(ItemStack[] items) {
        Arrays.fill(slots, null);
        // A longer array throws ArrayIndexOutOfBoundsException here, where Bukkit throws
        // IllegalArgumentException.
        System.arraycopy(items, 0, slots, 0, items.length);
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                text.append("\n").append(i).append(": ").append(slots[i]);
            }
        }
        return text.toString();
    }
}
