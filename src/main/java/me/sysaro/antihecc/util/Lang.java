/*
 * Reads message templates from lang.yml in the given directory into public static fields that
 * other code reads directly. setupMessages must run before any field is used; until then, and for
 * any key absent from the file, a field holds null.
 */
package me.sysaro.antihecc.util;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Lang {
    public static String spamWarning;
    public static String capsWarning;
    public static String blockedWordWarning;
    public static String charSpamWarning;
    public static String blockedWordWarningSign;
    public static String blockedWordItemName;
    public static String blockedWordBook;
    public static String kickMessage;
    public static String staffBlocked;
    public static String staffCensored;
    public static String staffBlockedSign;
    public static String staffCensoredSign;

    /*
     * Sets up lang.yml and sets all messages to their desired String
     */
    public static void setupMessages(File f) {
        // Only the name lang.yml is fixed; f is the folder that holds it.
        File langFile = new File(f, "lang.yml");
        final FileConfiguration lang = YamlConfiguration.loadConfiguration(langFile);

        spamWarning = lang.getString("spam-warning");
        capsWarning = lang.getString("caps-warning");
        blockedWordWarning = lang.getString("blocked-word-warning");
        blockedWordWarningSign = lang.getString("blocked-word-warning-sign");
        charSpamWarning = lang.getString("char-spam-warning");
        // Keys don't always mirror field names: item-name-warning and book-edit-warning feed
        // blockedWordItemName and blockedWordBook.
        blockedWordItemName = lang.getString("item-name-warning");
        blockedWordBook = lang.getString("book-edit-warning");
        kickMessage = lang.getString("kick-message-blocked-name");
        // notifyStaff fills %player% and %value% in these four staff templates.
        staffBlocked = lang.getString("staff-blocked-notif");
        staffCensored = lang.getString("staff-censored-notif");
        staffBlockedSign = lang.getString("staff-blocked-sign-notif");
        staffCensoredSign = lang.getString("staff-censored-sign-notif");
    }
}
