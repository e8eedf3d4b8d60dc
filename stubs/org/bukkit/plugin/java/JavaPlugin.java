// Stand-in for the Bukkit API, made for this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private FileConfiguration description;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** The server calls it before onEnable. */
    public final void init(FileConfiguration description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                // A missing resource makes this throw NullPointerException, where Bukkit's
                // saveResource throws IllegalArgumentException.
                Files.copy(in, file.toPath());
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new YamlConfiguration();
            try {
                config.load(new File(dataFolder, "config.yml"));
            } catch (Exception ex) {
                // A missing or unreadable config throws here; Bukkit logs the error and keeps an
                // empty config.
                throw new IllegalStateException(ex);
            }
        }
        return config;
    }

    public PluginCommand getCommand(String name) {
        return description.get("commands." + name) == null ? null
                : commands.computeIfAbsent(name, key -> new PluginCommand(description.getString("commands." + key + ".usage")));
    }
}
