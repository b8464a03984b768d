/*
 * Checks the plug-in's command as played through the test server. It covers the reply to a player
 * and to the console, and the usage shown for an unknown argument. It also covers what reload does
 * to config.yml with and without permission. Each test first drains the output with printed(), so
 * only the lines the command causes are checked.
 */
package mr.therexs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class CommandTest extends ServerTest {
    private File config() {
        return new File(ProAntiHW.instance.getDataFolder(), "config.yml");
    }

    /** A player's reply comes alone, with no usage line after it. */
    private void assertOneReply(String player) throws Exception {
        // A single line also shows that onCommand returned true, since a false return makes
        // PluginCommand print the usage lines after it.
        String[] lines = printed();
        assertEquals(1, lines.length);
        assertTrue(lines[0].startsWith(player));
    }

    @Test
    public void helpAndAnUnknownArgumentFromAPlayer() throws Exception {
        printed();
        server.console("Steve: /" + command);
        assertOneReply("[Steve] ");
        server.console("Steve: /" + command + " what");
        // The usage, with <command> replaced by the label, is what PluginCommand prints when
        // onCommand returns false.
        String usage = server.commands.get(command).getUsage().replace("<command>", command);
        assertArrayEquals(new String[] {"[Steve] " + usage}, printed());
    }

    @Test
    public void reloadByAnOperatorReadsTheEditedFile() throws Exception {
        // Steve is made an operator before reloading, while Alex in the next test is not.
        server.console("op Steve");
        printed();
        Files.write(config().toPath(), Collections.singletonList("edited: 'yes'"));
        server.console("Steve: /" + command + " reload");
        assertEquals("yes", ProAntiHW.instance.getConfig().getString("edited"));
        // The file must still hold the hand-written line, so reload does not write over it.
        assertTrue(Files.readAllLines(config().toPath()).contains("edited: 'yes'"));
        assertOneReply("[Steve] ");
    }

    @Test
    public void reloadWithoutPermissionIsRefusedAndReadsNothing() throws Exception {
        printed();
        Files.write(config().toPath(), Collections.singletonList("edited: 'yes'"));
        server.console("Alex: /" + command + " reload");
        // Null shows that the edited file was not read.
        assertNull(ProAntiHW.instance.getConfig().getString("edited"));
        assertOneReply("[Alex] ");
    }

    @Test
    public void theConsoleGetsItsOwnReply() throws Exception {
        printed();
        // A line with no name before it is dispatched with the console as sender.
        server.console("/" + command);
        assertEquals(1, printed().length);
    }
}
