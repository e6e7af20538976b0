/* Stand-in for the Bukkit API: only the members AntiHeck calls. A real server supplies the real one. */
package org.bukkit.util;

import java.util.Collection;

public final class StringUtil {
    private StringUtil() {
    }

    /** Adds to collection each of originals that starts with token, ignoring case, and returns collection. */
    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        for (String original : originals) {
            if (original.regionMatches(true, 0, token, 0, token.length())) {
                collection.add(original);
            }
        }
        return collection;
    }
}
