/*
 * Plugin entry point: on enable it publishes itself as a static instance, makes sure a config file
 * exists, and sends the playervault command and its tab completion to one BaseCommand.
 */
package dev.simply.main;

import dev.simply.main.commands.BaseCommand;
import dev.simply.main.utils.Chat;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class PlayerVaults extends JavaPlugin {

    private static PlayerVaults instance;

    @Override
    public void onEnable() {
        // Set before anything else so that static lookups through get() see this plugin.
        instance = this;
        saveDefaultConfig();
        PluginCommand command = getCommand("playervault");
        BaseCommand commandPlayerVaults = new BaseCommand(this);
        command.setExecutor(commandPlayerVaults);
        command.setTabCompleter(commandPlayerVaults);
        log("&7&l=================");
        log("&f Author: Stonebrook");
        log("&f Plugin: PlayerVaults");
        log("&f Version: 1.0.0");
        log("&7&l=================");
    }

    public static PlayerVaults get() {
        return instance;
    }

    public void log(String msg) {
        // Colour codes such as &7 are translated before the text is printed to the console.
        Bukkit.getConsoleSender().sendMessage(Chat.translate(msg));
    }
}
