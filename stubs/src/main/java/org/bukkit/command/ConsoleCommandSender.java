// Stand-in for Bukkit's console sender; not the real API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
