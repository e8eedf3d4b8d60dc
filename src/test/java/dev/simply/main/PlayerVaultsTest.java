/*
 * Exercises the plugin end to end through StandInServer. Each test starts a new server and plugin
 * over a JUnit temp folder, joins players with chosen permission strings, types commands and
 * simulates clicks and drags. It then asserts on the player's last chat message and the open
 * vault's text.
 */
package dev.simply.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

class PlayerVaultsTest {

    @TempDir
    File folder;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Called again in the middle of a test, this rebuilds server and plugin over the same
        // folder, so vault contents must come back from disk.
        server = new StandInServer(folder);
    }

    /**
     * Runs a command and returns the last message plus the top inventory's text, for example
     * "§aOpening vault 2. | Vault 2"; with nothing open the right side reads "null".
     */
    private String type(StandInPlayer player, String line) {
        server.command(player, line);
        return player.messages.get(player.messages.size() - 1) + " | "
                + (player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory());
    }

    @Test
    void enableSavesConfigAndRegistersTheCommand() {
        assertTrue(new File(folder, "plugins/PlayerVaults/config.yml").exists());
        assertTrue(server.messages.contains("§f Plugin: PlayerVaults"));
    }

    @Test
    void memberOpensOwnVault() {
        StandInPlayer alice = server.join("Alice", "playervaults.3");
        assertEquals("§aOpening vault 2. | Vault 2", type(alice, "/playervault 2"));
        assertEquals(54, alice.getOpenInventory().getTopInventory().getContents().length);
    }

    @Test
    void clickedAndDraggedItemsAreSavedOnClose() throws Exception {
        StandInPlayer alice = server.join("Alice", "playervaults.2");
        server.command(alice, "/playervault 2");
        // click() writes the slot only when no handler leaves the event cancelled, so the saved
        // items show that the vault lets both clicks and drags through.
        server.click(alice, 4, new ItemStack(Material.DIAMOND, 3), false);
        server.click(alice, 53, new ItemStack(Material.STONE, 1), true);
        // quit() closes the open vault, which fires its close event.
        server.quit(alice);
        start();
        assertEquals("§aOpening vault 2. | Vault 2\n4: ItemStack{DIAMOND x 3}\n53: ItemStack{STONE x 1}",
                type(server.join("Alice", "playervaults.2"), "/playervault 2"));
    }

    @Test
    void adminEditsAnOfflinePlayersVault() {
        // Joining and then quitting leaves Bob registered with the server while he is offline.
        server.quit(server.join("Bob", "playervaults.1"));
        StandInPlayer admin = server.join("Admin", "playervaults.admin");
        assertEquals("§aOpening Bob's vault 1. | Bob's vault 1", type(admin, "/playervault 1 Bob"));
        server.click(admin, 0, new ItemStack(Material.DIRT, 5), false);
        server.quit(admin);
        assertEquals("§aOpening vault 1. | Vault 1\n0: ItemStack{DIRT x 5}", type(server.join("Bob", "playervaults.1"), "/playervault 1"));
    }

    @Test
    void tabCompletesVaultNumbersAndLeavesPlayerNamesToTheServer() {
        StandInPlayer alice = server.join("Alice");
        assertEquals(List.of("1", "10"), server.tab(alice, "/playervault 1"));
        assertEquals(List.of(), server.tab(alice, "/playervault"));
        // Here the expected list is PluginCommand's fallback of online names starting with "A",
        // which it gives when the plugin's completer returns null.
        assertEquals(List.of("Alice"), server.tab(alice, "/playervault 1 A"));
    }

    @Test
    void badSendersAndArgumentsAreRefused() {
        server.command(server, "/playervault 1");
        // Index 5 counts on enabling leaving exactly five console messages before this one.
        assertEquals("§cOnly players can open vaults.", server.messages.get(5));
        StandInPlayer alice = server.join("Alice", "playervaults.1");
        // The executor returned false, so PluginCommand sent the usage text with <command>
        // replaced by the label.
        assertEquals("/playervault <number> [player] | null", type(alice, "/playervault"));
        assertEquals("§cabc is not a valid vault number. | null", type(alice, "/playervault abc"));
        assertEquals("§c0 is not a valid vault number. | null", type(alice, "/playervault 0"));
        // Nobody never joined, so getOfflinePlayer gives a fresh object whose hasPlayedBefore is
        // false.
        assertEquals("§cNobody has never played here. | null", type(server.join("Admin", "playervaults.admin"), "/playervault 1 Nobody"));
    }

    @Test
    void vaultLimitsFollowPermissions() {
        assertEquals("§cYou may not open that vault. | null", type(server.join("Alice"), "/playervault 1"));
        // A leading "-" makes getEffectivePermissions report that node as false.
        StandInPlayer bob = server.join("Bob", "playervaults.2", "playervaults.5", "-playervaults.9", "playervaults.admin");
        // Grants of 2 and 5 plus the admin node still refuse vault 6, so the admin node does not
        // raise a player's own limit.
        assertEquals("§cYou may not open that vault. | null", type(bob, "/playervault 6"));
        assertEquals("§aOpening vault 5. | Vault 5", type(bob, "/playervault 5"));
        assertEquals("§aOpening vault 999. | Vault 999", type(server.join("Carol", "playervaults.unlimited"), "/playervault 999"));
        // Without the admin node the name is ignored and Dan opens his own vault 1.
        assertEquals("§aOpening vault 1. | Vault 1", type(server.join("Dan", "playervaults.1"), "/playervault 1 Bob"));
    }

    @Test
    void aVaultHasOneViewerAtATime() {
        StandInPlayer bob = server.join("Bob", "playervaults.1");
        StandInPlayer admin = server.join("Admin", "playervaults.admin");
        server.command(bob, "/playervault 1");
        assertEquals("§cThat vault is already open. | null", type(admin, "/playervault 1 Bob"));
        bob.closeInventory();
        server.command(admin, "/playervault 1 Bob");
        assertEquals("§cThat vault is already open. | null", type(bob, "/playervault 1"));
        // Bob has nothing open when he quits, so the admin still holds the vault and Root is
        // refused.
        server.quit(bob);
        assertEquals("§cThat vault is already open. | null", type(server.join("Root", "playervaults.admin"), "/playervault 1 Bob"));
    }

    @Test
    void anUnreadableVaultFileShowsAnEmptyVault() throws Exception {
        StandInPlayer alice = server.join("Alice", "playervaults.1");
        File user = new File(folder, "plugins/PlayerVaults/" + alice.getUniqueId());
        user.mkdirs();
        // Vault files sit at <data folder>/<player UUID>/<number>.yml; this content is not valid
        // YAML.
        Files.writeString(new File(user, "1.yml").toPath(), "items: [");
        assertEquals("§aOpening vault 1. | Vault 1", type(alice, "/playervault 1"));
        alice.closeInventory();
        assertEquals("items: [", Files.readString(new File(user, "1.yml.broken").toPath()));
    }
}
