// Stand-in for the Bukkit API, made for this project.
package org.bukkit.command;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Unlike Bukkit, no permission check runs before the executor.
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success) {
            sender.sendMessage(usage.replace("<command>", commandLabel));
        }
        return success;
    }

    /** A null answer falls back to the online players' names that start with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> completions = completer.onTabComplete(sender, this, alias, args);
        String last = args.length == 0 ? "" : args[args.length - 1];
        // Names match case-sensitively here; Bukkit ignores case.
        return completions != null ? completions
                : Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(name -> name.startsWith(last)).toList();
    }
}
