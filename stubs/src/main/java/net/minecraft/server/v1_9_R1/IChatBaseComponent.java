// Stand-in for the Minecraft v1_9_R1 server's chat component: the 1.12 R1 stand-in's, with its
// ChatSerializer, under this version's name; not the real server.
package net.minecraft.server.v1_9_R1;

public interface IChatBaseComponent extends net.minecraft.server.v1_12_R1.IChatBaseComponent {
}
