/* Stand-in for the Bukkit API: only the members AntiHeck calls. A real server supplies the real one. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Collection<Player> getOnlinePlayers();
}
