/* Stand-in for the Bukkit API: only the members AntiHeck calls. A real server supplies the real one. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta extends ItemMeta {
    private final List<String> pages;

    public BookMeta(List<String> pages) {
        this.pages = new ArrayList<>(pages);
    }

    public List<String> getPages() {
        return pages;
    }

    /** Pages are numbered from 1. */
    public void setPage(int page, String text) {
        pages.set(page - 1, text);
    }
}
