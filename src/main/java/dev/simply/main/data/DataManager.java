/*
 * Reads and writes vault contents as YAML files under the plugin's data folder. Each player UUID
 * gets one folder and each vault number one file, such as <uuid>/3.yml, with the items stored as a
 * list under the key items. Loading happens when a vault view builds its inventory and saving when
 * the view closes. Both methods get the data folder through the static plugin instance.
 */
package dev.simply.main.data;

import dev.simply.main.PlayerVaults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DataManager {
    public static List<ItemStack> getVaultItems(OfflinePlayer player, int number) {
        // A null player or a number below 1 gives an empty vault rather than an error.
        if (player == null || number < 1) {
            return Collections.emptyList();
        }

        File dataFolder = PlayerVaults.get().getDataFolder();
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }

        String uuidString = player.getUniqueId().toString();
        File userFolder = new File(dataFolder, uuidString);
        // Folders are created even when only reading, so a lookup always leaves the player's
        // folder in place.
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }

        String numberString = Integer.toString(number);
        String fileName = numberString + ".yml";
        File file = new File(userFolder, fileName);
        // A vault that was never saved has no file and opens empty.
        if (!file.exists()) {
            return Collections.emptyList();
        }

        try {
            YamlConfiguration config = new YamlConfiguration();
            config.load(file);
            // If the file has no items key, the default empty list is returned.
            return (List<ItemStack>) config.getList("items", new ArrayList<>());
        } catch (ClassCastException | IOException | InvalidConfigurationException ex) {
            System.out.print("Failed to load vault #" + numberString + " for player " + uuidString + ":" + player.getName() + ".");
            // On a read failure the viewer sees an empty vault; the unreadable file is kept aside.
            file.renameTo(new File(userFolder, fileName + ".broken"));
            return Collections.emptyList();
        }
    }

    public static void saveVaultItems(Inventory inventory, OfflinePlayer player, int number) {
        if (inventory == null || player == null || number < 1) {
            return;
        }

        File dataFolder = PlayerVaults.get().getDataFolder();
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }

        String uuidString = player.getUniqueId().toString();
        File userFolder = new File(dataFolder, uuidString);
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }

        String numberString = Integer.toString(number);
        String fileName = numberString + ".yml";
        File file = new File(userFolder, fileName);

        try {
            YamlConfiguration config = new YamlConfiguration();
            // The full slot array is written each time, replacing whatever the file held before.
            config.set("items", inventory.getContents());

            if (!file.exists()) {
                file.createNewFile();
            }

            config.save(file);
        } catch (IOException ex) {
            // A failed save is only logged to standard output; the player is not told.
            System.out.print("Failed to save vault #" + numberString + " for player " + uuidString + ":" + player.getName() + ".");
        }

    }
}
