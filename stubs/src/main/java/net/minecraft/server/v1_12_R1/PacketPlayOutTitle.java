// Stand-in for the Minecraft 1.12 R1 server's title packet; not the real server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle {
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    private final String shown;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        shown = action + " " + text.getText();
    }

    /** Times in ticks. */
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        shown = EnumTitleAction.TIMES + " " + fadeIn + " " + stay + " " + fadeOut;
    }

    @Override
    public String toString() {
        return shown;
    }
}
