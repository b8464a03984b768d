/*
 * Sets up a Bukkit plugin: on enable it registers two event listeners and a command executor,
 * creates the data folder and a log file, saves the config, and fills a static list of accepted
 * server version tags. Title and SubTitle send text through one of several per-version helper
 * classes, chosen by matching those tags against the last package segment of the server class.
 * Every string constant is stored as a byte array and turned back into text by decryptString,
 * which uses a 32-round block decipher keyed from a fixed long. The key is built on first use and
 * kept in a static field.
 */
package mr.therexs;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ProAntiHW extends JavaPlugin implements Listener {

	/**
	 * Assigned first in onEnable, so it stays null until the plugin has been enabled.
	 */
	public static ProAntiHW instance;
	File logFile;
	/**
	 * Static and filled only by onEnable; Version() needs one entry to equal getVersion() exactly.
	 */
	static ArrayList<String> versions = new ArrayList<String>();
	
	public void onEnable() {
		instance = this;
		ConsoleCommandSender Sender = Bukkit.getConsoleSender();
		// The deciphered text may hold '&' color codes, which are turned into chat colors before
		// the console prints it.
		Sender.sendMessage(ChatColor.translateAlternateColorCodes('&', decryptString(new byte[]{0,0,0,38,57,72,26,-110,-126,3,-13,69,0,-118,-62,-2,118,-98,-64,-3,4,-5,26,-36,-124,36,-18,-90,-93,101,-119,2,127,-3,6,50,4,-27,26,-123,115,-64,-119,-31})));
		versions.add(decryptString(new byte[]{0,0,0,7,120,94,-67,-116,-73,44,-123,21}));
		versions.add(decryptString(new byte[]{0,0,0,7,-94,15,-41,17,-61,68,-69,106}));
		versions.add(decryptString(new byte[]{0,0,0,7,25,-80,-14,-43,-67,-86,66,37}));
		versions.add(decryptString(new byte[]{0,0,0,7,44,-80,32,26,-49,85,61,117}));
		versions.add(decryptString(new byte[]{0,0,0,8,-68,32,24,-121,-9,51,-37,126}));
		versions.add(decryptString(new byte[]{0,0,0,8,-42,55,-101,64,76,28,0,-59}));
		versions.add(decryptString(new byte[]{0,0,0,8,-33,-71,-68,-20,29,-94,-66,54}));
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new EventListener(this), this);
		pm.registerEvents(new Log(this), this);
		// getCommand looks up a command declared in the plugin descriptor, and the command's name
		// is itself deciphered at runtime.
		getCommand(decryptString(new byte[]{0,0,0,9,-110,79,51,-27,75,-97,82,83,89,-120,-49,-40,88,-19,-51,107})).setExecutor(new HWCommand(this));
		getConfig().options().copyDefaults(true);
		String path = getDataFolder().getAbsolutePath();
		// The folder is made first because createNewFile fails when the parent folder does not
		// exist.
		new File(path).mkdirs();
		logFile = new File(path + File.separator + decryptString(new byte[] { 0, 0, 0, 7, 69, -91, 83, -119, 117, -57, -123, -77 }));
		// Any failure here is ignored, so logFile is set even if the file could not be created.
		try {
			if (!logFile.exists()) logFile.createNewFile();
		} catch (Exception e) {}
		// With copyDefaults(true) set above, this writes the default values into the config file
		// on disk.
		saveConfig();
	}
	
	public void onDisable() {
		ConsoleCommandSender Sender = Bukkit.getConsoleSender();
		Sender.sendMessage(ChatColor.translateAlternateColorCodes('&', decryptString(new byte[]{0,0,0,40,57,72,26,-110,-126,3,-13,69,0,-118,-62,-2,118,-98,-64,-3,-10,96,110,-55,-89,103,81,108,-7,64,-93,-54,-8,1,-32,-64,-3,-27,-76,-18,-94,-93,-20,14})));
	}
	
	/**
	 * Uses exact list membership, while Title and SubTitle match tags as substrings.
	 */
	public static boolean Version() {
		return versions.contains(getVersion());
	}
	
	/**
	 * Tests the seven tags that onEnable adds to versions, in that order, against getVersion().
	 * The first tag found as a substring picks the helper class. Returns false only when none
	 * match, and true after a helper has been called.
	 */
	public static boolean Title(Player p, String Title, int Time) {
		if (getVersion().contains(decryptString(new byte[]{0,0,0,7,120,94,-67,-116,-73,44,-123,21})))
			Title_R_1_8_2.Title(p, Title, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,7,-94,15,-41,17,-61,68,-69,106})))
			Title_R_1_8_3.Title(p, Title, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,7,25,-80,-14,-43,-67,-86,66,37})))
			Title_R_1_9_1.Title(p, Title, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,7,44,-80,32,26,-49,85,61,117})))
			Title_R_1_9_2.Title(p, Title, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,8,-68,32,24,-121,-9,51,-37,126})))
			Title_R_1_10_1.Title(p, Title, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,8,-42,55,-101,64,76,28,0,-59})))
			Title_R_1_11_1.Title(p, Title, Time);
		else {
			if (getVersion().contains(decryptString(new byte[]{0,0,0,8,-33,-71,-68,-20,29,-94,-66,54})))
				Title_R_1_12_1.Title(p, Title, Time);
			else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Follows the same tag order and return rule as Title but calls each helper's SubTitle.
	 */
	public static boolean SubTitle(Player p, String subTitle, int Time) {
		if (getVersion().contains(decryptString(new byte[]{0,0,0,7,120,94,-67,-116,-73,44,-123,21})))
			Title_R_1_8_2.SubTitle(p, subTitle, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,7,-94,15,-41,17,-61,68,-69,106})))
			Title_R_1_8_3.SubTitle(p, subTitle, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,7,25,-80,-14,-43,-67,-86,66,37})))
			Title_R_1_9_1.SubTitle(p, subTitle, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,7,44,-80,32,26,-49,85,61,117})))
			Title_R_1_9_2.SubTitle(p, subTitle, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,8,-68,32,24,-121,-9,51,-37,126})))
			Title_R_1_10_1.SubTitle(p, subTitle, Time);
		else if (getVersion().contains(decryptString(new byte[]{0,0,0,8,-42,55,-101,64,76,28,0,-59})))
			Title_R_1_11_1.SubTitle(p, subTitle, Time);
		else {
			if (getVersion().contains(decryptString(new byte[]{0,0,0,8,-33,-71,-68,-20,29,-94,-66,54})))
				Title_R_1_12_1.SubTitle(p, subTitle, Time);
			else {
				return false;
			}
		}
		return true;
	}
	
    public static String getVersion() {
        String name = Bukkit.getServer().getClass ().getPackage ().getName ();
        // For a package named "x.y.z" this returns "z". If the name has no dot, lastIndexOf gives
        // -1 and the whole name is returned.
        return name.substring (name.lastIndexOf ('.') + 1);
    }
    
    /**
     * Equals ROUNDS times DELTA wrapped to 32 bits, so sum steps back down to zero over the 32
     * rounds.
     */
    private static final int INITIAL_SUM = -957401312;
  	private static int[] key;
  	private static final int ROUNDS = 32;
  	private static final int DELTA = -1640531527;
  	
  	// Decrypts the ints after the length word in place, two at a time.
  	static void decipherInts(int[] current) {
  		// Index 0 holds the byte length and is skipped. The ints after it must come in pairs, or
  		// current[n + 1] runs past the end.
  		for (int n = 1; n < current.length; n += 2) {
  			int sum = INITIAL_SUM;
  		    int y = current[n];
  		    int z = current[(n + 1)];
  		    for (int i = ROUNDS; i-- > 0;)
  		    {
  		      // Here + binds tighter than ^ and >>> binds tighter than ^. z is undone before y in
  		      // each round, and y is then computed from the updated z.
  		      z -= ((y << 4) + key[2] ^ y) + (sum ^ y >>> 5) + key[3];
  		      y -= ((z << 4) + key[0] ^ z) + (sum ^ z >>> 5) + key[1];
  		      sum -= DELTA;
  		    }
  		    current[n] = y;
  		    current[(n + 1)] = z;
  		}
  	}
  	
  	/**
  	 * The first four bytes are a big-endian length and the rest are cipher ints. A 12-byte array
  	 * gives 3 ints; header 0,0,0,7 means 7 of the 8 deciphered bytes are kept.
  	 */
  	public static String decryptString(byte[] codes) {
  		// The key is built lazily on the first call, and every later call shares it.
  		if (key == null) initKey();
  		int[] current = new int[codes.length / 4];
  		toIntArray(codes, current, 0);
  		decipherInts(current);
  		byte[] bytes = toByteArray(current, 1, current[0]);
  		// Uses the platform default charset.
  		return new String(bytes);
  	}
  	
  	/**
  	 * Packs bytes four at a time into ints, big-endian, starting at ints[off]; bytes.length must
  	 * be a multiple of 4.
  	 */
  	static void toIntArray(byte[] bytes, int[] ints, int off)
  	{
  		int shift = 24;
  		int j = off;
  		ints[j] = 0;
  		for (int k = 0; k < bytes.length; k++)
  		{
  			ints[j] |= ((bytes[k] & 0xFF) << shift);
  			if (shift == 0)
  			{
  				shift = 24;
  				j++;
  				// After the final whole int, j equals ints.length, so the reset is skipped to stay
  				// in bounds.
  				if (j < ints.length)
  				{
  					ints[j] = 0;
  				}
  			}
  			else
  			{
  				shift -= 8;
  			}
  		}
  	}
  	
  	/**
  	 * Bytes 0-7 are the long in big-endian order. Bytes 8-15 repeat that walk 4 bits lower, so
  	 * each one straddles two neighboring bytes of the first half.
  	 */
  	public static byte[] longToBytes(long longValue)
  	{
  		byte[] byteArray = new byte[16];
  		byteArray[0] = ((byte)(longValue >> 56 & 0xFF));
  		byteArray[1] = ((byte)(longValue >> 48 & 0xFF));
  		byteArray[2] = ((byte)(longValue >> 40 & 0xFF));
  		byteArray[3] = ((byte)(longValue >> 32 & 0xFF));
  		byteArray[4] = ((byte)(longValue >> 24 & 0xFF));
  		byteArray[5] = ((byte)(longValue >> 16 & 0xFF));
  		byteArray[6] = ((byte)(longValue >> 8 & 0xFF));
  		byteArray[7] = ((byte)(longValue & 0xFF));
  		byteArray[8] = ((byte)(longValue >> 60 & 0xFF));
  		byteArray[9] = ((byte)(longValue >> 52 & 0xFF));
  		byteArray[10] = ((byte)(longValue >> 44 & 0xFF));
  		byteArray[11] = ((byte)(longValue >> 36 & 0xFF));
  		byteArray[12] = ((byte)(longValue >> 28 & 0xFF));
  		byteArray[13] = ((byte)(longValue >> 20 & 0xFF));
  		byteArray[14] = ((byte)(longValue >> 12 & 0xFF));
  		byteArray[15] = ((byte)(longValue >> 4 & 0xFF));
  		return byteArray;
  	}
  	
  	private static long getKeyBits() {
		return 3224252174298243567L;
  	}

  	/**
  	 * Reads len bytes big-endian from ints[off] onward; a len that is not a multiple of 4 drops
  	 * the low bytes of the last int.
  	 */
  	static byte[] toByteArray(int[] ints, int off, int len) {
  		byte[] bytes = new byte[len];
  		int i = off;
  		int j = 0;
  		for (int k = 0; k < len; k++)
  		{
  			bytes[k] = ((byte)(ints[i] >> 8 * (3 - j) & 0xFF));
  			j++;
  			if (j == 4)
  			{
  				i++;
  				j = 0;
  			}
  		}
  		return bytes;
  	}

  	// Packs the key bytes little-endian into four ints.
  	public static void initKey()
  	{
  		byte[] byteKey = getKeyBytes();
  		key = new int[4];
  		int i = 0;
  		for (int h = 0; h < 4; h++)
  		{
  			// Little-endian, unlike toIntArray: key[0] takes byteKey[0] as its lowest byte and
  			// byteKey[3] as its highest, and all 16 bytes are used.
  			key[h] = ((byteKey[i] & 0xFF) | (byteKey[(i + 1)] & 0xFF) << 8 | (byteKey[(i + 2)] & 0xFF) << 16 | (byteKey[(i + 3)] & 0xFF) << 24);
  			i += 4;
  		}
  	}
  	
  	private static byte[] getKeyBytes() {
  		return longToBytes(getKeyBits());
  	}
}
