/*
 * Keeps the ProAntiHW it is given, as a Bukkit Listener that declares no handler methods.
 */
package mr.therexs;

import org.bukkit.event.Listener;

public class EventListener implements Listener {
    public ProAntiHW plugin;

    public EventListener(ProAntiHW plugin) {
        this.plugin = plugin;
    }
}
