// Stand-in for Bukkit's chat colours; not the real API.
package org.bukkit;

public final class ChatColor {
    private static final String CODES = "0123456789abcdefklmnor";

    private ChatColor() {
    }

    /** Turns the given char into the section sign wherever a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i + 1 < text.length; i++) {
            char code = Character.toLowerCase(text[i + 1]);
            if (text[i] == altColorChar && CODES.indexOf(code) >= 0) {
                text[i] = '\u00a7';
                text[i + 1] = code;
            }
        }
        return new String(text);
    }
}
