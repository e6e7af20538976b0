/*
 * Entry point of the plugin. On enable it writes default lang.yml and config.yml, builds the
 * managers in dependency order, and registers the listener and the /antiheck executor and
 * completer. The managers are kept here and handed out through getters that later constructors
 * read, so the build order in onEnable matters. Reload runs the whole enable path again.
 */
package me.sysaro.antihecc;

import java.util.logging.Logger;

import me.sysaro.antihecc.command.BaseCommand;
import me.sysaro.antihecc.command.TabCompleter;
import me.sysaro.antihecc.util.ANSIColor;
import me.sysaro.antihecc.util.AntiHeckUtils;
import me.sysaro.antihecc.util.ConfigManager;
import me.sysaro.antihecc.util.Lang;
import me.sysaro.antihecc.util.MessageManager;
import me.sysaro.antihecc.util.MessageTimer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Chat prefix used by BaseCommand messages. It is public and static, so code can read it
     * without a plugin instance.
     */
    public static String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Anti" + ChatColor.DARK_RED + "Heck" + ChatColor.DARK_GRAY + "]";
    private Logger logger;
    private MessageManager messageManager;
    private ConfigManager configManager;
    private MessageTimer messageTimer;
    private AntiHeckUtils utils;

    // Setup config file from config.yml
    @Override
    public void onEnable() {

        logger = getLogger();

        logger.info("Setting up configs...");
        // saveResource with false keeps a file that already exists, so edits made on the server
        // survive. lang.yml must exist before Lang reads it from the data folder.
        saveResource("lang.yml", false);
        Lang.setupMessages(getDataFolder());
        saveResource("config.yml", false);

        logger.info("Preparing variables...");
        // ConfigManager reads getConfig in its constructor, so config.yml is saved first.
        // setupWordsConfig must run before anything reads the word lists.
        configManager = new ConfigManager(this);
        configManager.setupWordsConfig();
        messageManager = new MessageManager(this);
        messageTimer = new MessageTimer();
        // AntiHeckUtils reads the message manager, config manager and timer in its constructor, so
        // all three are built before it. Events then reads utils, so it is built after.
        utils = new AntiHeckUtils(this);

        logger.info("Registering events...");
        getServer().getPluginManager().registerEvents(new Events(this), this);

        logger.info("Preparing commands...");
        getCommand("antiheck").setExecutor(new BaseCommand(this));
        getCommand("antiheck").setTabCompleter(new TabCompleter(this));

        logger.info("Done!");
        logger.info(ANSIColor.GREEN + "Successfully started!" + ANSIColor.YELLOW + " (Hopefully)" + ANSIColor.RESET);
    }

    @Override
    public void onDisable() {
    }

    // Reload plugin just by disabling and re-enabling it
    public void reload() {
        // getConfig keeps the config.yml it first loaded, so it is read again first.
        reloadConfig();
        // Disabling and then enabling runs onEnable again, which builds new managers and a new
        // Events listener, so the flags that Events copies are read afresh.
        Bukkit.getPluginManager().disablePlugin(this);
        Bukkit.getPluginManager().enablePlugin(this);
    }

    // Getter for private variable messageManager
    public MessageManager getMessageManager() {
        return messageManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public MessageTimer getMessageTimer() {
        return messageTimer;
    }

    /**
     * This getter is package-private, so only classes in this package, such as Events, can reach
     * the checker.
     */
    AntiHeckUtils getUtils() {
        return utils;
    }
}
