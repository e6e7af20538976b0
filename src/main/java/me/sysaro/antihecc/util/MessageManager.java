package me.sysaro.antihecc.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.sysaro.antihecc.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MessageManager {
    private final FileConfiguration config;
    /**
     * These hold the word found by the last successful contains check. censorMessage and
     * notifyStaff read them, so a check must run first.
     */
    private String wordToCensor = "";

    String wordToBlock = "";
    int charLimit;

    private final char censorChar;
    private final Set<String> censoredWords;
    private final Set<String> blockedWords;

    public MessageManager(Main plugin) {
        ConfigManager configManager = plugin.getConfigManager();
        config = plugin.getConfig();
        censoredWords = configManager.getWordsToCensor();
        blockedWords = configManager.getWordsToBlock();
        censorChar = configManager.getCensorChar();
        charLimit = config.getInt("char-spam-limit");
    }

    /*
     * Checks if the message contains any words that are on the censor-list in the config.
     * Returns true if it does. Returns false if it does not.
     */
    boolean containsWordToCensor(String message) {
        for (String word : censoredWords) {
            // Matching is by substring on the lowercased message, so list entries only match if
            // they are lowercase, and the first hit in set order wins.
            if (message.toLowerCase().contains(word)) {
                wordToCensor = word;
                return true;
            }
        }
        return false;
    }

    /*
     * Checks if the message contains any words that are on the block-list in the config.
     * Returns true if it does. Returns false if it does not.
     */
    boolean containsWordToBlock(String message) {
        String msgWithoutSpaces;

        if (config.getBoolean("ignore-spaces")) {
            // Only plain spaces are stripped, so "b a d" matches "bad", but tabs still split a
            // word.
            msgWithoutSpaces = message.replaceAll(" ", "");
            for (String s : blockedWords) {
                if (msgWithoutSpaces.toLowerCase().contains(s)) {
                    wordToBlock = s;
                    return true;
                }
            }
            return false;
        } else {
            for (String s : blockedWords) {
                if (message.toLowerCase().contains(s)) {
                    wordToBlock = s;
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * Checks if the message contains char spam.
     * Returns true if so.
     * Returns false if it does not.
     */
    boolean isCharSpam(String message) {
        // count is the number of repeats of the preceding char, so a run of n equal chars reaches
        // n - 1. With a limit of 3, "aaaa" passes and "aaaaa" is spam.
        int count = 0;

        char[] chars = message.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i > 0) {
                if (chars[i] == chars[i - 1]) {
                    count++;
                    if (count > charLimit) {
                        return true;
                    }
                } else {
                    count = 0;
                }
            }
        }
        return (count > charLimit);
    }

    /*
     * Censors the message, returns the censored message.
     */
    String censorMessage(String message) {
        // Repeats until no listed word remains. The whole message is lowercased once anything is
        // replaced, e.g. "Bad Day" with "bad" and '*' gives "*** day".
        while (containsWordToCensor(message)) {
            char[] charsToReplace = wordToCensor.toLowerCase().toCharArray();
            StringBuilder censor = new StringBuilder();
            for (int i = 0; i < charsToReplace.length; i++) {
                censor.append(censorChar);
            }
            message = message.toLowerCase().replace(wordToCensor, censor);
        }
        return message;
    }

    /*
     * Counts the number of capital letters a message contains.
     * Returns the result.
     */
    int countCaps(String message) {
        char[] chars = message.toCharArray();
        int count = 0;

        for (char c : chars) {
            // Only ASCII A-Z count; accented capitals do not.
            if (c >= 'A' && c <= 'Z')
                count++;
        }
        return count;
    }

    /*
     * Lowercases the whole msg and capitalizes its first character.
     * Returns the resulting msg.
     */
    String removeCaps(String message) {
        // Needs a non-empty message, because substring throws on an empty one.
        String c = message.substring(0, 1);
        c = c.toUpperCase();
        return c + message.toLowerCase().substring(1);
    }

    /*
     * Notify the staff -> sends them a message when a censored/blocked phrase is used.
     */
    void notifyStaff(Player sender, String wordType) {
        List<Player> staff = new ArrayList<>();
        for (Player plr : Bukkit.getServer().getOnlinePlayers()) {
            // Only online players with antiheck.notify are told, and an unknown wordType sends
            // nothing.
            if (plr.hasPermission("antiheck.notify")) {
                staff.add(plr);
            }
        }

        for (Player plr : staff) {
            switch (wordType) {
                case "blocked":
                    plr.sendMessage(
                        Lang.staffBlocked.replaceAll("%player%", sender.getName()).replaceAll("%value%",
                            wordToBlock
                        ));
                    break;
                case "censored":
                    plr.sendMessage(
                        Lang.staffCensored.replaceAll("%player%", sender.getName()).replaceAll("%value%",
                            wordToCensor
                        ));
                    break;
                case "sign_blocked":
                    plr.sendMessage(
                        Lang.staffBlockedSign.replaceAll("%player%", sender.getName()).replaceAll("%value%",
                            wordToBlock
                        ));
                    break;
                case "sign_censored":
                    plr.sendMessage(
                        Lang.staffCensoredSign.replaceAll("%player%", sender.getName()).replaceAll("%value%",
                            wordToCensor
                        ));
                    break;
                default:
                    break;
            }
        }
    }
}
