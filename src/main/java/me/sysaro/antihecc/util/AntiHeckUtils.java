/*
 * Applies the filter rules to each kind of player text that Events passes in: chat, sign lines,
 * anvil item names, book pages and display names on join. Each check asks MessageManager whether
 * the text holds a blocked or a censored word, then cancels the event or rewrites its text, and
 * sends a Lang warning with %value% filled in. ConfigManager supplies the switches and limits,
 * read again on every call, and MessageTimer holds the per-player chat cooldown.
 */
package me.sysaro.antihecc.util;

import java.util.List;
import java.util.Objects;

import me.sysaro.antihecc.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class AntiHeckUtils {

    private final MessageManager messageManager;
    private final ConfigManager configManager;
    private final MessageTimer messageTimer;

    public AntiHeckUtils(Main plugin) {
        messageManager = plugin.getMessageManager();
        configManager = plugin.getConfigManager();
        messageTimer = plugin.getMessageTimer();
    }

    /**
     * The steps run in order and none of them returns early: spam, then caps, then censor or
     * block, then character spam. A message cancelled by one step still goes through the steps
     * after it.
     */
    public void checkMessage(AsyncPlayerChatEvent event, String message, Player plr) {
        if (configManager.shouldPreventSpam()) {
            // The cooldown is set again in both branches, so a player who keeps sending while
            // checkCoolDown reports true keeps restarting the delay.
            if (messageTimer.checkCoolDown(plr)) {
                event.setCancelled(true);
                messageTimer.setCoolDown(plr, configManager.messageDelay());
                plr.sendMessage(Lang.spamWarning);
            } else {
                messageTimer.setCoolDown(plr, configManager.messageDelay());
            }
        }
        if (configManager.shouldPreventCaps()) {
            // Capitals are removed only when the count is above getMaxCaps. With a limit of 5, six
            // capitals trigger the removal and five do not.
            if (messageManager.countCaps(message) > configManager.getMaxCaps()) {
                String newMessage = messageManager.removeCaps(message);
                if (messageManager.containsWordToCensor(newMessage)) {
                    newMessage = messageManager.censorMessage(newMessage);
                }
                event.setMessage(messageManager.removeCaps(newMessage));
                plr.sendMessage(Lang.capsWarning.replaceAll("%value%", Integer.toString(configManager.getMaxCaps())));
            }
        }
        // Censoring comes first. A message with both a censored and a blocked word is censored,
        // not cancelled. The event's text is censored, so capitals removed above stay removed.
        if (messageManager.containsWordToCensor(message)) {
            message = messageManager.censorMessage(event.getMessage());
            event.setMessage(message);
            if (configManager.shouldNotifyStaff()) messageManager.notifyStaff(plr, "censored");
        } else if (messageManager.containsWordToBlock(message)) {
            event.setCancelled(true);
            plr.sendMessage(Lang.blockedWordWarning.replaceAll("%value%", messageManager.wordToBlock));
            if (configManager.shouldNotifyStaff()) messageManager.notifyStaff(plr, "blocked");
        }
        // This step checks message, which holds the censored text if the censor step ran and the
        // original text if it did not.
        if (configManager.shouldPreventCharSpam()) {
            if (messageManager.isCharSpam(message)) {
                event.setCancelled(true);
                plr.sendMessage(Lang.charSpamWarning.replaceAll("%value%", Integer.toString(configManager.getCharLimit())));
            }
        }
    }

    public void checkSign(SignChangeEvent event, Player plr) {
        StringBuilder textOnSign = new StringBuilder();
        // The lines are joined with no separator, so the block check sees the whole sign as one
        // string.
        for (int i = 0; i < event.getLines().length; i++) textOnSign.append(event.getLine(i));
        if (messageManager.containsWordToBlock(textOnSign.toString())) {
            event.setCancelled(true);
            plr.sendMessage(Lang.blockedWordWarningSign.replaceAll("%value%", messageManager.wordToBlock));
            if (configManager.shouldNotifyStaff()) messageManager.notifyStaff(plr, "sign_blocked");
        } else if (messageManager.containsWordToCensor(textOnSign.toString())) {
            for (int i = 0; i < event.getLines().length; i++) {
                if (messageManager.containsWordToCensor(event.getLine(i))) {
                    String censoredLine = event.getLine(i);
                    censoredLine = messageManager.censorMessage(censoredLine);
                    event.setLine(i, censoredLine);
                    if (configManager.shouldNotifyStaff()) messageManager.notifyStaff(plr, "sign_censored");
                }
            }
        }
    }

    public void checkItemName(InventoryClickEvent event, Player plr) {
        // The lowercased name is used only for the checks. The censored name is built from the
        // display name as typed, so its casing is kept.
        String itemName = Objects.requireNonNull(event.getCurrentItem().getItemMeta()).getDisplayName().toLowerCase();
        if (messageManager.containsWordToCensor(itemName)) {
            ItemMeta itemMeta = event.getCurrentItem().getItemMeta();
            String newItemName = event.getCurrentItem().getItemMeta().getDisplayName();
            newItemName = messageManager.censorMessage(newItemName);
            itemMeta.setDisplayName(newItemName);
            event.getCurrentItem().setItemMeta(itemMeta);
        } else if (messageManager.containsWordToBlock(itemName)) {
            // The level is read before the event is cancelled and set back if it is lower
            // afterwards, so a blocked rename leaves the player's level as it was.
            int currentLevel = plr.getLevel();
            event.setCancelled(true);
            if (plr.getLevel() < currentLevel) plr.setLevel(currentLevel);
            plr.sendMessage(Lang.blockedWordItemName.replaceAll("%value%", messageManager.wordToBlock));
        }
    }

    public void checkBook(PlayerEditBookEvent event, Player plr) {
        List<String> pages = event.getNewBookMeta().getPages();
        // Every page is checked. A blocked page cancels the event and sends a warning, but the
        // loop goes on, so a book with two blocked pages sends two warnings.
        for (int i = 0; i < pages.size(); i++) {
            if (messageManager.containsWordToBlock(pages.get(i))) {
                event.setCancelled(true);
                plr.sendMessage(Lang.blockedWordBook.replaceAll("%value%", messageManager.wordToBlock));
            }
            if (messageManager.containsWordToCensor(pages.get(i))) {
                BookMeta bookMeta = event.getNewBookMeta();
                String newPage = pages.get(i);
                newPage = messageManager.censorMessage(newPage);
                // setPage counts pages from 1, so list index i maps to page i + 1.
                bookMeta.setPage(i + 1, newPage);
                event.setNewBookMeta(bookMeta);
            }
        }
    }

    public void checkPlayerName(PlayerJoinEvent event) {
        Player plr = event.getPlayer();
        String plrName = plr.getDisplayName();
        // A blocked word in the display name gets the player kicked. Only a name with no blocked
        // word is checked for censoring.
        if (messageManager.containsWordToBlock(plrName)) plr.kickPlayer(Lang.kickMessage);
        else if (messageManager.containsWordToCensor(plrName)) plr.setDisplayName(messageManager.censorMessage(plrName));
    }
}
