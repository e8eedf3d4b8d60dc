// Stand-in for a Bukkit server, made for this project: it enables the plug-in, keeps players,
// hands their commands and inventory events on, and reads a console from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements ConsoleCommandSender, PluginManager {

    public static StandInServer current;

    public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    public final List<Listener> listeners = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    public final JavaPlugin plugin;

    public StandInServer(File folder) throws Exception {
        current = this;
        YamlConfiguration description = new YamlConfiguration();
        description.loadFromString(new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes(), StandardCharsets.UTF_8));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getString("name")));
        plugin.onEnable();
    }

    public StandInPlayer join(String name, String... permissions) {
        StandInPlayer player = players.computeIfAbsent(name, StandInPlayer::new);
        player.permissions = Set.of(permissions);
        player.online = true;
        return player;
    }

    public void quit(StandInPlayer player) {
        player.closeInventory();
        player.online = false;
    }

    public void command(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        // An unknown command name makes getCommand return null, so this throws
        // NullPointerException, while Bukkit's dispatch returns false instead.
        plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tab(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ", -1);
        return plugin.getCommand(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void click(StandInPlayer player, int slot, ItemStack item, boolean drag) {
        InventoryView view = player.getOpenInventory();
        InventoryInteractEvent event = drag ? new InventoryDragEvent(view) : new InventoryClickEvent(view);
        fire(event);
        if (!event.isCancelled()) {
            view.getTopInventory().setItem(slot, item);
        }
    }

    void fire(Object event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
    }

    /**
     * The plugin argument is ignored here, while Bukkit refuses to register listeners for a plugin
     * that is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    private void run(String line) {
        String[] words = line.split(" ");
        StandInPlayer player = players.get(words.length > 1 ? words[1] : "");
        String rest = line.substring(line.indexOf(' ') + 1);
        switch (words[0]) {
            case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
            case "tab" -> System.out.println(tab(player, rest.substring(rest.indexOf(' ') + 1)));
            case "click", "drag" -> click(player, Integer.parseInt(words[2]),
                    new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4])), words[0].equals("drag"));
            case "look" -> System.out.println(player.getOpenInventory().getTopInventory());
            case "close" -> player.closeInventory();
            case "quit" -> quit(player);
            default -> command(words[0].equals("console") ? this : players.get(words[0]), rest);
        }
    }

    /** Reads the console until "stop" or its end. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException ex) {
                System.out.println("Cannot run \"" + line + "\": " + ex);
            }
        }
        server.players.values().forEach(server::quit);
    }
}
