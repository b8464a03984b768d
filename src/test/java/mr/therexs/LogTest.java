package mr.therexs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class LogTest extends ServerTest {
    @Test
    public void eachCommandAndChatLineIsAppendedWithNameAddressAndText() throws Exception {
        server.console("Steve: hello there");
        // Alex is no operator, yet the command is still logged.
        server.console("Alex: /" + command + " reload");
        List<String> lines = Files.readAllLines(ProAntiHW.instance.logFile.toPath());
        assertEquals(2, lines.size());
        assertLine(lines.get(0), "Steve", "hello there");
        assertLine(lines.get(1), "Alex", "/" + command + " reload");
    }

    private static void assertLine(String line, String name, String text) {
        assertTrue(line, line.startsWith(name) && line.contains("127.0.0.1") && line.endsWith(text));
    }
}
