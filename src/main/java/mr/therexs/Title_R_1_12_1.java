/*
 * Shows a title or subtitle to a player through v1_12_R1 packets. Title and SubTitle pass their
 * action to send, which writes a times packet and then the text. The times packet has fade-in 0,
 * stay Time ticks and fade-out 0. Gson quotes the text into a JSON string, so quotes or
 * backslashes in it reach the component as plain characters.
 */
package mr.therexs;

import com.google.gson.Gson;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_R_1_12_1 {

    /**
     * The player must be a v1_12_R1 CraftPlayer, or the cast in send throws ClassCastException.
     */
    public static void Title(Player p, String Title, int Time) {
        send(p, PacketPlayOutTitle.EnumTitleAction.TITLE, Title, Time);
    }

    public static void SubTitle(Player p, String subTitle, int Time) {
        send(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subTitle, Time);
    }

    // The times packet comes first, so the text after it is shown for Time ticks.
    private static void send(Player p, PacketPlayOutTitle.EnumTitleAction action, String text, int Time) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(0, Time, 0));
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(action, IChatBaseComponent.ChatSerializer.a(new Gson().toJson(text))));
    }
}
