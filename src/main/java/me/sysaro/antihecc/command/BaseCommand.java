/*
 * Handles /antiheck. With no arguments it prints a banner with the plugin version; otherwise the
 * first argument, matched without regard to case, picks censor, block, help or reload. Censor and
 * block toggle a lowercased word in words.yml through ConfigManager: a word already in the list is
 * removed, and any other word is added. Each of those two branches, and reload, checks its own
 * permission and sends noPerms when the sender lacks it, while help needs no permission. A first
 * argument that matches no subcommand sends nothing.
 */
package me.sysaro.antihecc.command;

import me.sysaro.antihecc.Main;
import me.sysaro.antihecc.util.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BaseCommand implements CommandExecutor {

    private final ConfigManager configManager;
    private final Main plugin;
    /**
     * Built once in the constructor and reused for every help request.
     */
    private String helpMessage;

    public BaseCommand(Main plugin) {
        this.plugin = plugin;
        configManager = plugin.getConfigManager();
        setupHelpMessage();
    }

    @Override
    public boolean onCommand(CommandSender src, Command cmd, String label, String[] args) {
        // Built on each call and shared by the three branches that check permissions.
        String noPerms = Main.prefix + ChatColor.RED + " You do not have permissions to use that command.";

        if (args.length <= 0) {
            src.sendMessage(ChatColor.GOLD + "" + ChatColor.STRIKETHROUGH + "" + ChatColor.BOLD + "-----------------------------------------");
            src.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Anti " + ChatColor.DARK_RED + ChatColor.BOLD + "Heck v" + ChatColor.YELLOW + plugin.getDescription().getVersion());
            src.sendMessage(ChatColor.GREEN + "Made by " + ChatColor.YELLOW + "Morgan Example");
            src.sendMessage(ChatColor.YELLOW + "Use" + ChatColor.AQUA + " /antiheck help" + ChatColor.YELLOW + " for a list of commands");
            src.sendMessage(ChatColor.GOLD + "" + ChatColor.STRIKETHROUGH + "" + ChatColor.BOLD + "-----------------------------------------");
        } else if (args[0].equalsIgnoreCase("censor")) {
            if (src.hasPermission("antiheck.addcensor")) {
                // The word must be given and must not be empty. args[1] is kept as typed for the
                // reply, so the sender sees their own casing.
                if (args.length > 1 && args[1] != null && !args[1].equals("")) {
                    String wordToCensor = args[1];
                    // The check and the change both use the lowercased word, so "Heck" and "heck"
                    // toggle the same entry: with "heck" listed, /antiheck censor Heck removes it,
                    // and running it again adds it back.
                    if (!configManager.wordIsCensored(wordToCensor.toLowerCase())) {
                        configManager.addCensorWord(wordToCensor.toLowerCase());
                        src.sendMessage(Main.prefix + ChatColor.GREEN + " Successfully added \"" + ChatColor.YELLOW + wordToCensor + ChatColor.GREEN + "\" to censored words.");
                    } else {
                        configManager.removeCensorWord(wordToCensor.toLowerCase());
                        src.sendMessage(Main.prefix + ChatColor.DARK_GREEN + " Successfully removed \"" + ChatColor.YELLOW + wordToCensor + ChatColor.DARK_GREEN + "\" from censored words.");
                    }
                    // ConfigManager saves words.yml at once, but this note asks the sender to run
                    // a reload so the changes take effect in the checks.
                    src.sendMessage(ChatColor.YELLOW + "Make sure to use " + ChatColor.BLUE + "/antiheck reload " + ChatColor.YELLOW + "to apply changes.");
                } else {
                    src.sendMessage(Main.prefix + ChatColor.RED + " You need to specify a word to censor.");
                }
            } else {
                src.sendMessage(noPerms);
            }
        } else if (args[0].equalsIgnoreCase("block") && (args.length < 2 || !args[1].isEmpty())) {
            if (src.hasPermission("antiheck.addblock")) {
                if (args.length > 1 && args[1] != null && !args[1].equals("")) {
                    String wordToBlock = args[1];
                    if (!configManager.wordIsBlocked(wordToBlock.toLowerCase())) {
                        configManager.addBlockedWord(wordToBlock.toLowerCase());
                        src.sendMessage(Main.prefix + ChatColor.GREEN + " Successfully added \"" + ChatColor.YELLOW + wordToBlock + ChatColor.GREEN + "\" to blocked words.");
                    } else {
                        configManager.removeBlockedWord(wordToBlock.toLowerCase());
                        src.sendMessage(Main.prefix + ChatColor.DARK_GREEN + " Successfully removed \"" + ChatColor.YELLOW + wordToBlock + ChatColor.DARK_GREEN + "\" from blocked words.");
                    }
                    src.sendMessage(ChatColor.YELLOW + "Make sure to use " + ChatColor.BLUE + "/antiheck reload " + ChatColor.YELLOW + "to apply changes.");
                } else {
                    src.sendMessage(Main.prefix + ChatColor.RED + " You need to specify a word to block.");
                }
            } else {
                src.sendMessage(noPerms);
            }
        } else if (args[0].equalsIgnoreCase("help")) {
            src.sendMessage(helpMessage);
        } else if (args[0].equalsIgnoreCase("reload")) {
            if (src.hasPermission("antiheck.reload")) {
                src.sendMessage(Main.prefix + ChatColor.YELLOW + " Reloading plugin...");
                // reload disables and re-enables the plugin, which builds a new executor, but this
                // call still goes on to send the reply that follows.
                plugin.reload();
                src.sendMessage(Main.prefix + ChatColor.GREEN + " Reload complete!");
            } else {
                src.sendMessage(noPerms);
            }
        }
        // Returning true every time means Bukkit never prints the command's usage text, even for a
        // subcommand it does not know.
        return true;
    }

    // Setup the block of text that displays when a player runs "/antiheck help"
    private void setupHelpMessage() {
        // The lines are joined with \n, so a single sendMessage call shows the whole block: the
        // header first, then one line for each subcommand.
        helpMessage = ChatColor.DARK_PURPLE + "----------- [" + ChatColor.LIGHT_PURPLE + "AntiHeck Help" + ChatColor.DARK_PURPLE + "] -----------";
        helpMessage = helpMessage + "\n" + ChatColor.YELLOW + "/antiheck help - " + ChatColor.GREEN + "Shows this.";
        helpMessage = helpMessage + "\n" + ChatColor.YELLOW + "/antiheck censor <word> - " + ChatColor.GREEN + "Adds a word to the censor list, removes it if it's already there.";
        helpMessage = helpMessage + "\n" + ChatColor.YELLOW + "/antiheck block <word> - " + ChatColor.GREEN + "Adds a word to the block list, removes it if it's already there.";
        helpMessage = helpMessage + "\n" + ChatColor.YELLOW + "/antiheck reload - " + ChatColor.GREEN + "Reloads the plugin and applies any changes.";
    }
}
