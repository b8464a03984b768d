// Stand-in for the CraftBukkit v1_11_R1 player: the 1.12 R1 stand-in's player under this version's
// name; not the real server.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.io.PrintStream;

public class CraftPlayer extends org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer {
    public CraftPlayer(String name, PrintStream out) {
        super(name, out);
    }
}
