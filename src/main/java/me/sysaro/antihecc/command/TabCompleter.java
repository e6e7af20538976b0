/*
 * Suggests /antiheck subcommands while the first argument is being typed. In every other case it
 * returns null, which leaves completion to the server.
 */
package me.sysaro.antihecc.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.sysaro.antihecc.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.util.StringUtil;

public class TabCompleter implements org.bukkit.command.TabCompleter {

    private final Main plugin;

    public TabCompleter(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        // Only complete for the "/antiheck" command
        if (command.equals(plugin.getCommand("antiheck"))) {
            // While the first argument is being typed, return the subcommands matching it
            if (args.length == 1) {
                final String arg = args[0];
                List<String> suggestions = Arrays.asList(
                        "censor",
                        "block",
                        "help",
                        "reload"
                );
                final List<String> completions = new ArrayList<>();
                // copyPartialMatches keeps the suggestions that start with arg, ignoring case. For
                // example, "re" gives [reload], and an empty arg gives all four, sorted as block,
                // censor, help, reload.
                StringUtil.copyPartialMatches(arg, suggestions, completions);
                Collections.sort(completions);
                return completions;
            }
        }
        return null;
    }
}
