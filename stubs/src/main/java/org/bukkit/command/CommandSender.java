/* Stand-in for the Bukkit API: only the members AntiHeck calls. A real server supplies the real one. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
