// Stand-in for the Minecraft 1.12 R1 server's connection to a player: shows each packet on the
// console; not the real server.
package net.minecraft.server.v1_12_R1;

import java.io.PrintStream;

public class PlayerConnection {
    private final String player;
    private final PrintStream out;

    public PlayerConnection(String player, PrintStream out) {
        this.player = player;
        this.out = out;
    }

    public void sendPacket(PacketPlayOutTitle packet) {
        out.println("[" + player + "] " + packet);
    }
}
