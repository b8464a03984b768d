// Stand-in for the CraftBukkit 1.12 R1 player, joined from this machine; not the real server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.io.PrintStream;
import java.net.InetSocketAddress;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PlayerConnection;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    /** An operator has every permission. */
    public boolean op;
    private final String name;
    private final PrintStream out;
    private final EntityPlayer handle;

    public CraftPlayer(String name, PrintStream out) {
        this.name = name;
        this.out = out;
        handle = new EntityPlayer(new PlayerConnection(name, out));
    }

    public String getName() {
        return name;
    }

    public InetSocketAddress getAddress() {
        return new InetSocketAddress("127.0.0.1", 25565);
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
