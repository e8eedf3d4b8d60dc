// Stand-in for the Bukkit API, made for this project.
package org.bukkit.event;

import standin.StandInServer;

public class HandlerList {

    public static void unregisterAll(Listener listener) {
        StandInServer.current.listeners.remove(listener);
    }
}
