// Stand-in for the Minecraft 1.12 R1 server's chat component; not the real server.
package net.minecraft.server.v1_12_R1;

import com.google.gson.Gson;

public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        /** A component from its JSON form, a JSON string. */
        public static IChatBaseComponent a(String json) {
            String text = new Gson().fromJson(json, String.class);
            return () -> text;
        }
    }
}
