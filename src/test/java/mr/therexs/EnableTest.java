/*
 * Checks what enabling and disabling leave behind. Each prints one line. The data folder under the
 * temporary root holds exactly two entries: config.yml and the log file.
 */
package mr.therexs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class EnableTest extends ServerTest {
    @Test
    public void enableLeavesConfigAndLogFilesAndEachSwitchPrintsItsMessage() throws Exception {
        assertEquals(1, printed().length);
        File folder = ProAntiHW.instance.getDataFolder();
        assertEquals(folder.getParentFile(), this.folder.getRoot());
        assertEquals(2, folder.list().length);
        assertTrue(new File(folder, "config.yml").isFile());
        assertTrue(ProAntiHW.instance.logFile.isFile());
        server.disable();
        assertEquals(1, printed().length);
    }
}
