// Stand-in for the Minecraft v1_8_R3 server's title packet: the 1.12 R1 stand-in's packet, with its
// EnumTitleAction, under this version's name; not the real server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle extends net.minecraft.server.v1_12_R1.PacketPlayOutTitle {
    public PacketPlayOutTitle(EnumTitleAction action, net.minecraft.server.v1_12_R1.IChatBaseComponent text) {
        super(action, text);
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        super(fadeIn, stay, fadeOut);
    }
}
