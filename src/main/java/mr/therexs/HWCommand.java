package mr.therexs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HWCommand implements CommandExecutor {
    public ProAntiHW plugin;

    public HWCommand(ProAntiHW plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Each encrypted literal starts with a 4-byte big-endian plain length, then 8-byte cipher
        // blocks. Here 20 bytes give 5 ints: the header (9) and two blocks holding up to 16 text
        // bytes.
        String labelHW = decryptString(new byte[]{0, 0, 0, 9, -110, 79, 51, -27, 75, -97, 82, 83, 89, -120, -49, -40, 88, -19, -51, 107});
        if (label.equalsIgnoreCase(labelHW) && sender instanceof Player) {
            if (args.length >= 1) {
                String reload = decryptString(new byte[]{0, 0, 0, 6, -76, 43, -46, 52, 97, -60, 19, 95});
                if (args[0].equalsIgnoreCase(reload)) {

                    String reloadPermission = decryptString(new byte[]{0, 0, 0, 16, -110, 79, 51, -27, 75, -97, 82, 83, -71, -18, -82, 79, 107, -110, -42, 42});
                    if (sender.hasPermission(reloadPermission)) {
                        plugin.reloadConfig();
                        // Reload reads the file first, so the save after it writes back what was
                        // just read, not the settings held before the reload.
                        plugin.saveConfig();
                        // Each reply is a config prefix, a fixed separator and a config text, with
                        // '&' colour codes turned into chat colours.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(decryptString(new byte[]{0, 0, 0, 6, -91, -60, 91, 74, 1, 120, 77, 94})) + decryptString(new byte[]{0, 0, 0, 3, -55, 127, 50, 30, -36, 105, 5, 7}) + plugin.getConfig().getString(decryptString(new byte[]{0, 0, 0, 24, -67, -54, -84, -101, -20, 61, 10, 88, 117, -65, 98, 85, -41, 81, 118, -101, 61, -79, 77, -9, -47, 59, 31, 95}))));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(decryptString(new byte[]{0, 0, 0, 6, -91, -60, 91, 74, 1, 120, 77, 94})) + decryptString(new byte[]{0, 0, 0, 3, -55, 127, 50, 30, -36, 105, 5, 7}) + plugin.getConfig().getString(decryptString(new byte[]{0, 0, 0, 20, -67, -54, -84, -101, -20, 61, 10, 88, -54, -106, -78, 126, -75, 34, -100, 58, 55, 28, 59, -109, -65, -10, 97, -57}))));
                    }

                } else {
                    // A false return makes Bukkit show the command's usage text for an unknown
                    // first argument.
                    return false;
                }

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(decryptString(new byte[]{0, 0, 0, 6, -91, -60, 91, 74, 1, 120, 77, 94})) + decryptString(new byte[]{0, 0, 0, 3, -55, 127, 50, 30, -36, 105, 5, 7}) + plugin.getConfig().getString(decryptString(new byte[]{0, 0, 0, 19, -67, -54, -84, -101, -20, 61, 10, 88, -83, 9, -100, 71, 44, -65, -85, -127, 29, -114, -9, -36, -71, 46, -16, 80}))));
            }
            return true;
        }
        // Non-player senders always get a fixed reply and are reported as handled.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(decryptString(new byte[]{0, 0, 0, 6, -91, -60, 91, 74, 1, 120, 77, 94})) + decryptString(new byte[]{0, 0, 0, 3, -55, 127, 50, 30, -36, 105, 5, 7}) + decryptString(new byte[]{0, 0, 0, 48, 109, 126, -37, 125, 57, 99, 122, 58, -75, -66, 23, -9, 91, -71, -91, 44, -29, 18, 22, -127, -13, -58, 48, -65, 31, -46, -4, 118, 24, -46, 124, -80, 3, -125, -45, 21, -19, -50, 50, -99, 108, 83, 101, -7, 15, -45, -37, -72})));
            return true;
        }
        return false;
    }

    /**
     * This equals DELTA * 32 wrapped to 32 bits, the sum the last encryption round reaches, so
     * decryption counts back down from it.
     */
    private static final int SUM_INIT =
            0xc6ef3720;
    private static final int ROUNDS = 32;
    private static final int DELTA = 0x9e3779b9;
    private static int[] key;

    /**
     * Starts at index 1 because index 0 is the length header. The rest must come in pairs of ints,
     * one 64-bit block each.
     */
    static void xteaDecrypt(int[] v) {
        for (int n = 1; n < v.length; n += 2) {
            int y = v[n];
            int z = v[n + 1];
            int sum = SUM_INIT;

            for (int i = ROUNDS; i-- > 0; ) {
                // Rounds are undone in reverse order, z before y, with the same key words the
                // matching encryption half-round used.
                z -= ((y << 4) + key[2] ^ y) + (sum ^ y >>> 5) + key[3];
                y -= ((z << 4) + key[0] ^ z) + (sum ^ z >>> 5) + key[1];
                sum -= DELTA;
            }

            v[n] = y;
            v[n + 1] = z;
        }
    }

    public static String decryptString(final byte[] unprocessedData) {
        // The key is built once, on the first decryption, and reused after that.
        if (key == null) {
            initKey();
        }

        // The input length must be a multiple of 4. A trailing partial int would be written past
        // the end of this array.
        int[] ints = new int[unprocessedData.length / 4];
        bytesToInts(unprocessedData, ints, 0);

        xteaDecrypt(ints);

        final byte[] result = intsToBytes(ints, 1, ints[0]);

        // Bytes are decoded with the platform default charset.
        return new String(result);
    }

    static void bytesToInts(byte[] src, int[] dst, int dstOffset) {
        // Packs big-endian: the first byte of each group of four lands in bits 24 to 31.
        int bit = 24;

        int index = dstOffset;
        dst[index] = 0;

        for (int i = 0; i < src.length; i++) {
            dst[index] |= (src[i] & 0xff) << bit;
            if (bit == 0) {
                bit = 24;
                index += 1;
                if (index < dst.length) {
                    dst[index] = 0;
                }
            } else {
                bit -= 8;
            }
        }
    }

    public static byte[] longToBytes(long l) {
        byte[] buffer = new byte[16];

        buffer[0] = (byte) (l >> 56 & 0xff);
        buffer[1] = (byte) (l >> 48 & 0xff);
        buffer[2] = (byte) (l >> 40 & 0xff);
        buffer[3] = (byte) (l >> 32 & 0xff);
        buffer[4] = (byte) (l >> 24 & 0xff);
        buffer[5] = (byte) (l >> 16 & 0xff);
        buffer[6] = (byte) (l >> 8 & 0xff);
        buffer[7] = (byte) (l & 0xff);

        // The second half repeats the value shifted 4 bits further. For a non-negative l,
        // buffer[8] holds only the top nibble.
        buffer[8] = (byte) (l >> 60 & 0xff);
        buffer[9] = (byte) (l >> 52 & 0xff);
        buffer[10] = (byte) (l >> 44 & 0xff);
        buffer[11] = (byte) (l >> 36 & 0xff);
        buffer[12] = (byte) (l >> 28 & 0xff);
        buffer[13] = (byte) (l >> 20 & 0xff);
        buffer[14] = (byte) (l >> 12 & 0xff);
        buffer[15] = (byte) (l >> 4 & 0xff);

        return buffer;
    }

    private static long keySeed() {
        return 3224252174298243567L;
    }

    /**
     * Reads ints big-endian from srcOffset and stops after numOfBytes, so padding in the last
     * block is dropped.
     */
    static byte[] intsToBytes(int[] src, int srcOffset, int numOfBytes) {
        byte[] dst = new byte[numOfBytes];

        int index = srcOffset;
        int byteInInt = 0;
        for (int i = 0; i < numOfBytes; i++) {
            dst[i] = (byte) (src[index] >> (24 - 8 * byteInInt) & 0xff);
            byteInInt += 1;
            if (byteInInt == 4) {
                byteInInt = 0;
                index += 1;
            }
        }

        return dst;
    }

    public static void initKey() {
        byte[] keySeed = getKeyBytes();

        int index = 0;

        key = new int[4];

        for (int i = 0; i < 4; i++) {
            // Key words are assembled little-endian, unlike the big-endian data words. Swapping
            // the order changes every key word.
            key[i] = keySeed[index] & 0xFF | (keySeed[index + 1] & 0xFF) << 8 | (keySeed[index + 2] & 0xFF) << 16 | (keySeed[index + 3] & 0xFF) << 24;
            index += 4;
        }
    }

    private static byte[] getKeyBytes() {
        return longToBytes(keySeed());
    }
}
