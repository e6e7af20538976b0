/*
 * Tracks per-player message cool-downs by UUID, storing each expiry as epoch milliseconds.
 */
package me.sysaro.antihecc.util;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class MessageTimer {
    private final HashMap<UUID, Double> messageCoolDown = new HashMap<>();

    void setCoolDown(Player plr, double coolDown) {
        // Seconds become an absolute expiry, e.g. 1.5 at time 1000 gives 2500.
        coolDown = System.currentTimeMillis() + (coolDown * 1000);
        messageCoolDown.put(plr.getUniqueId(), coolDown);
    }

    boolean checkCoolDown(Player plr) {
        if (messageCoolDown.containsKey(plr.getUniqueId())) {
            // Expired entries are dropped only when checked, so the map shrinks lazily.
            if (messageCoolDown.get(plr.getUniqueId()) <= System.currentTimeMillis()) {
                messageCoolDown.remove(plr.getUniqueId());
            }
        }
        return messageCoolDown.containsKey(plr.getUniqueId());
    }
}
