/*
 * Checks the title helpers on two servers. On the v1_12_R1 test server, each call prints a times
 * packet and then its text. On a server of another class, Version and both calls return false and
 * nothing is printed.
 */
package mr.therexs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.Test;

public class TitleTest extends ServerTest {
    @Test
    public void titleAndSubTitleSendTheTimesThenTheTextOnTheSupportedServer() throws Exception {
        Player steve = server.player("Steve");
        printed();
        assertTrue(ProAntiHW.Version());
        assertTrue(ProAntiHW.Title(steve, "Say \"hi\"", 40));
        assertTrue(ProAntiHW.SubTitle(steve, "below", 20));
        assertArrayEquals(new String[] {"[Steve] TIMES 0 40 0", "[Steve] TITLE Say \"hi\"",
                "[Steve] TIMES 0 20 0", "[Steve] SUBTITLE below"}, printed());
    }

    @Test
    public void nothingIsSentOnAServerOfAnotherVersion() throws Exception {
        // The empty anonymous subclass acts like CraftServer but has a different class.
        // Constructing it also makes it the server that Bukkit returns.
        CraftServer other = start(new CraftServer(folder.newFolder(), new PrintStream(out, true, "UTF-8")) {
        });
        Player steve = other.player("Steve");
        printed();
        assertFalse(ProAntiHW.Version());
        assertFalse(ProAntiHW.Title(steve, "top", 40));
        assertFalse(ProAntiHW.SubTitle(steve, "below", 20));
        assertEquals(0, printed().length);
    }
}
