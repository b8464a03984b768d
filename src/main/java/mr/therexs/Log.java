package mr.therexs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Log implements Listener {
    public ProAntiHW plugin;

    public Log(ProAntiHW plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        String ip = event.getPlayer().getAddress().getHostString();
        String nickname = event.getPlayer().getName();
        String command = event.getMessage();
        Date date = Calendar.getInstance().getTime();

        try {
            // Append mode keeps earlier entries. Each event opens and closes the file itself.
            FileWriter file = new FileWriter(plugin.logFile, true);
            BufferedWriter bufferedWriter = new BufferedWriter(file);
            bufferedWriter.write(nickname + decryptString(new byte[]{0, 0, 0, 3, 36, -73, -116, 60, -37, 52, -58, -112}) + date + decryptString(new byte[]{0, 0, 0, 3, 36, -73, -116, 60, -37, 52, -58, -112}) + ip + decryptString(new byte[]{0, 0, 0, 3, 36, -73, -116, 60, -37, 52, -58, -112}) + command);
            bufferedWriter.newLine();
            file.flush();
            // Closing the buffered writer writes the pending line and releases the file. Any
            // failure is printed and the command goes ahead.
            bufferedWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        String ip = event.getPlayer().getAddress().getHostString();
        String nickname = event.getPlayer().getName();
        String chat = event.getMessage();
        Date date = Calendar.getInstance().getTime();

        try {
            FileWriter file = new FileWriter(plugin.logFile, true);
            BufferedWriter bufferedWriter = new BufferedWriter(file);
            bufferedWriter.write(nickname + decryptString(new byte[]{0, 0, 0, 3, 36, -73, -116, 60, -37, 52, -58, -112}) + date + decryptString(new byte[]{0, 0, 0, 3, 36, -73, -116, 60, -37, 52, -58, -112}) + ip + decryptString(new byte[]{0, 0, 0, 3, 36, -73, -116, 60, -37, 52, -58, -112}) + chat);
            bufferedWriter.newLine();
            file.flush();
            bufferedWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cipher and key below are the same as in HWCommand, so strings encrypted for one class
     * decrypt the same way in the other.
     */
    private static final int SUM_INIT =
            0xc6ef3720;
    private static final int ROUNDS = 32;
    private static final int DELTA = 0x9e3779b9;
    private static int[] key;

    static void xteaDecrypt(int[] v) {
        // Index 0 is the plain length header. The blocks after it are pairs of ints.
        for (int n = 1; n < v.length; n += 2) {
            int y = v[n];
            int z = v[n + 1];
            int sum = SUM_INIT;

            for (int i = ROUNDS; i-- > 0; ) {
                z -= ((y << 4) + key[2] ^ y) + (sum ^ y >>> 5) + key[3];
                y -= ((z << 4) + key[0] ^ z) + (sum ^ z >>> 5) + key[1];
                sum -= DELTA;
            }

            v[n] = y;
            v[n + 1] = z;
        }
    }

    public static String decryptString(final byte[] unprocessedData) {
        if (key == null) {
            initKey();
        }

        // Lengths must be a multiple of 4. The 12-byte separator gives 3 ints: a header (3) and
        // one block.
        int[] ints = new int[unprocessedData.length / 4];
        bytesToInts(unprocessedData, ints, 0);

        xteaDecrypt(ints);

        final byte[] result = intsToBytes(ints, 1, ints[0]);

        return new String(result);
    }

    static void bytesToInts(byte[] src, int[] dst, int dstOffset) {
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

        // The upper half is a 4-bit-shifted copy of the lower half, and initKey uses all 16 bytes.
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
            // Little-endian assembly here. The data words are read big-endian.
            key[i] = keySeed[index] & 0xFF | (keySeed[index + 1] & 0xFF) << 8 | (keySeed[index + 2] & 0xFF) << 16 | (keySeed[index + 3] & 0xFF) << 24;
            index += 4;
        }
    }

    private static byte[] getKeyBytes() {
        return longToBytes(keySeed());
    }
}
