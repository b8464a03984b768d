// Stand-in for Bukkit's player; not the real API.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    InetSocketAddress getAddress();
}
