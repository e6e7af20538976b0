/* Stand-in for the Bukkit API: only the members AntiHeck calls. A real server supplies the real one. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    /** Calls each registered @EventHandler method that takes this event; what one throws is logged. */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, JavaPlugin> entry : new ArrayList<>(listeners.entrySet())) {
            for (Method method : entry.getKey().getClass().getMethods()) {
                // Unlike Bukkit, which runs handlers in EventPriority order, these run in
                // registration order and the order reflection lists the methods.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(entry.getKey(), event);
                    } catch (ReflectiveOperationException e) {
                        entry.getValue().getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + entry.getValue().getDescription().getName(), e);
                    }
                }
            }
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        listeners.values().removeIf(plugin::equals);
    }
}
