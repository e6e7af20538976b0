/*
 * Reads plugin settings from config.yml through the plugin's FileConfiguration, and keeps the
 * censored and blocked word lists in a separate words.yml. setupWordsConfig must run before any
 * word-list method, because it creates the file, loads wordsConfig and fills in any list that is
 * missing; Main calls it right after construction. The setting getters read the config on each
 * call. Each add or remove edits a word list in memory and saves words.yml at once.
 */
package me.sysaro.antihecc.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import me.sysaro.antihecc.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    /**
     * The plugin's config.yml, taken once. After Main.reload, a new ConfigManager takes the
     * reloaded config.
     */
    private final FileConfiguration defaultConfig;
    /**
     * Null until setupWordsConfig runs. After that it holds the loaded words.yml.
     */
    private FileConfiguration wordsConfig;
    private File wordsFile;
    private final Main plugin;

    public ConfigManager(Main plugin) {
        this.plugin = plugin;
        defaultConfig = plugin.getConfig();
    }

    public void setupWordsConfig() {

        if (!plugin.getDataFolder().exists()) {
            // If the folder cannot be created, the failure is only logged and setup goes on.
            if (!plugin.getDataFolder().mkdirs()) {
                plugin.getLogger().warning("Failed to create data folder at " + plugin.getDataFolder().getPath());
            }
        }

        wordsFile = new File(plugin.getDataFolder(), "words.yml");

        if (!wordsFile.exists()) {
            try {
                // A newly created empty file loads with no lists, so the defaults below get
                // written into it.
                if (wordsFile.createNewFile()) {
                    plugin.getLogger().info("Default words.yml config created.");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        wordsConfig = YamlConfiguration.loadConfiguration(wordsFile);

        // Defaults are written only for a list that is absent.
        if (wordsConfig.getList("censored-words") == null || wordsConfig.getList("blocked-words") == null) {
            List<String> defaultCensoredWords = new ArrayList<>();
            List<String> defaultBlockedWords = new ArrayList<>();
            defaultCensoredWords.add("heck");
            // Each list is set only if it is missing, so an edited list is never replaced. A file
            // with censored-words but no blocked-words gets only [frick] added.
            if (wordsConfig.getList("censored-words") == null) wordsConfig.set("censored-words", defaultCensoredWords);
            defaultBlockedWords.add("frick");
            if (wordsConfig.getList("blocked-words") == null) wordsConfig.set("blocked-words", defaultBlockedWords);
            try {
                // The file is saved only when a default was added, so a file that already has both
                // lists is not rewritten.
                wordsConfig.save(wordsFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean shouldCheckSigns() {
        return defaultConfig.getBoolean("check-signs");
    }

    public void addCensorWord(String wordToCensor) {
        // The list is copied into an ArrayList, changed, set back and saved. Nothing here checks
        // for duplicates; BaseCommand checks wordIsCensored before calling this.
        List<String> currentWords = wordsConfig.getStringList("censored-words");
        List<String> newWords = new ArrayList<>(currentWords);
        newWords.add(wordToCensor.toLowerCase());
        wordsConfig.set("censored-words", newWords);
        try {
            wordsConfig.save(wordsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeCensorWord(String wordToRemove) {
        List<String> currentWords = wordsConfig.getStringList("censored-words");
        List<String> newWords = new ArrayList<>(currentWords);
        // List.remove drops only the first equal entry, and the match is exact and case-sensitive.
        newWords.remove(wordToRemove);
        wordsConfig.set("censored-words", newWords);
        try {
            wordsConfig.save(wordsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addBlockedWord(String wordToBlock) {
        List<String> currentWords = wordsConfig.getStringList("blocked-words");
        List<String> newWords = new ArrayList<>(currentWords);
        // Unlike addCensorWord, this keeps the word's case as given. BaseCommand already passes it
        // lowercased.
        newWords.add(wordToBlock);
        wordsConfig.set("blocked-words", newWords);
        try {
            wordsConfig.save(wordsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeBlockedWord(String wordToRemove) {
        List<String> currentWords = wordsConfig.getStringList("blocked-words");
        List<String> newWords = new ArrayList<>(currentWords);
        newWords.remove(wordToRemove);
        wordsConfig.set("blocked-words", newWords);
        try {
            wordsConfig.save(wordsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Returns a set of words from the configuration file
    Set<String> getWordsToCensor() {
        // Gets words from the config
        Object[] configNodes = Objects.requireNonNull(wordsConfig.getList("censored-words")).toArray();
        Set<String> wordsToCensor = new HashSet<>();
        // For loop adds each word to a set, and also the truncated version without file tokens
        for (Object obj : configNodes) {
            wordsToCensor.add(obj.toString().toLowerCase());
            // An entry that YAML parsed as a map prints as {key=value}. Both that text and the key
            // between the brace and the = are added, so {heck=1} adds "{heck=1}" and "heck".
            if (obj.toString().startsWith("{")) {
                wordsToCensor.add(obj.toString().toLowerCase().substring(1, obj.toString().indexOf("=")));
            }
        }
        return wordsToCensor;
    }

    // Returns a set of words from the configuration file
    Set<String> getWordsToBlock() {
        // Gets words from the config
        Object[] configNodes = Objects.requireNonNull(wordsConfig.getList("blocked-words")).toArray();
        Set<String> wordsToBlock = new HashSet<>();
        // For loop adds each word to a set, and also the truncated version without file tokens
        for (Object obj : configNodes) {
            wordsToBlock.add(obj.toString().toLowerCase());
            if (obj.toString().startsWith("{")) {
                wordsToBlock.add(obj.toString().toLowerCase().substring(1, obj.toString().indexOf("=")));
            }
        }
        return wordsToBlock;
    }

    // Returns char to be used for censoring, default "*"
    char getCensorChar() {
        // Only the first character is used: "#!" gives '#'.
        String s = defaultConfig.getString("censor-char");
        if (s == null || s.isEmpty()) {
            return '*'; // If the censor character can't be found, return the default censor character
        }
        // Else, return the first character specified in the config
        return s.charAt(0);
    }

    // Returns message delay, default 0
    double messageDelay() {
        return defaultConfig.getDouble("message-delay");
    }

    // Returns max allowed caps when anti caps spam is on
    int getMaxCaps() {
        return defaultConfig.getInt("caps-limit");
    }

    /**
     * An exact, case-sensitive match against the stored entries, so callers pass the word
     * lowercased.
     */
    public boolean wordIsCensored(String word) {
        return Objects.requireNonNull(wordsConfig.getList("censored-words")).contains(word);
    }

    public boolean wordIsBlocked(String word) {
        return Objects.requireNonNull(wordsConfig.getList("blocked-words")).contains(word);
    }

    boolean shouldNotifyStaff() {
        return defaultConfig.getBoolean("notify-staff");
    }

    public boolean shouldCheckItemNames() {
        return defaultConfig.getBoolean("check-items");
    }

    // Simply checks the config for its respective property
    public boolean shouldCheckBooks() {
        return defaultConfig.getBoolean("check-books");
    }

    boolean shouldPreventSpam() {
        return defaultConfig.getBoolean("prevent-spam");
    }

    boolean shouldPreventCaps() {
        return defaultConfig.getBoolean("prevent-caps");
    }

    public boolean shouldCheckNames() {
        return defaultConfig.getBoolean("check-names");
    }

    public boolean shouldPreventCharSpam() {
        return defaultConfig.getBoolean("prevent-char-spam");
    }

    public int getCharLimit() {
        return defaultConfig.getInt("char-spam-limit");
    }
}
