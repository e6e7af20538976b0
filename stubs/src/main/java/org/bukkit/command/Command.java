/* Stand-in for the Bukkit API: only the members AntiHeck calls. A real server supplies the real one. */
package org.bukkit.command;

/** A command the server knows. AntiHeck only compares it and hands it on. */
public abstract class Command {
}
