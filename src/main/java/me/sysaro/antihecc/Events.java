/*
 * Passes chat, sign, anvil click, book edit and join events to the shared AntiHeckUtils checks,
 * along with the player, and skips anyone who has the antiheck.bypass permission. Chat is always
 * checked. The other four checks are switched by config flags copied once in the constructor, so a
 * change to config.yml reaches them only when a new listener is built on re-enable.
 */
package me.sysaro.antihecc;

import me.sysaro.antihecc.util.AntiHeckUtils;
import me.sysaro.antihecc.util.ConfigManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {

    /**
     * The shared checker. Main builds it before this listener, so it is already set when the
     * constructor reads it.
     */
    private final AntiHeckUtils utils;
    private final boolean shouldCheckSigns;
    private final boolean shouldCheckItems;
    private final boolean shouldCheckBooks;
    private final boolean shouldCheckNames;

    public Events(Main plugin) {
        utils = plugin.getUtils();
        ConfigManager configManager = plugin.getConfigManager();
        shouldCheckItems = configManager.shouldCheckItemNames();
        shouldCheckBooks = configManager.shouldCheckBooks();
        shouldCheckNames = configManager.shouldCheckNames();
        shouldCheckSigns = configManager.shouldCheckSigns();
    }

    @EventHandler
    public void onPlayerMessage(AsyncPlayerChatEvent event) {
        // This copy keeps the original text, because AntiHeckUtils may later replace the event's
        // message.
        String message = event.getMessage();
        Player plr = event.getPlayer();
        if (!plr.hasPermission("antiheck.bypass")) {
            utils.checkMessage(event, message, plr);
        }
    }

    @EventHandler
    public void onPlaceSign(SignChangeEvent event) {
        if (shouldCheckSigns) {
            Player plr = event.getPlayer();
            if (!plr.hasPermission("antiheck.bypass")) {
                utils.checkSign(event, plr);
            }
        }
    }

    @EventHandler
    public void onRenameItem(InventoryClickEvent event) {
        if (shouldCheckItems) {
            // Only clicks inside an anvil are checked, and clicks in any other inventory type do
            // nothing.
            if (event.getInventory().getType().equals(InventoryType.ANVIL)) {
                // getWhoClicked is cast to Player because the bypass check and the warnings need a
                // player.
                Player plr = (Player) event.getWhoClicked();
                if (!plr.hasPermission("antiheck.bypass")) {
                    // An empty slot, or an item without meta, has no custom name to check.
                    if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                        utils.checkItemName(event, plr);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onWriteBook(PlayerEditBookEvent event) {
        if (shouldCheckBooks && !event.getPlayer().hasPermission("antiheck.bypass")) {
            Player plr = event.getPlayer();
            utils.checkBook(event, plr);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // This check runs only on join, so a display name changed later is not checked here.
        if (shouldCheckNames && !event.getPlayer().hasPermission("antiheck.bypass")) {
            utils.checkPlayerName(event);
        }
    }
}
