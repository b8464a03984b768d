package mr.therexs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server with the plug-in loaded from the class path, as from a jar. */
public abstract class ServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    CraftServer server;
    String command;

    @Before
    public void start() throws Exception {
        server = start(new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8")));
        command = server.commands.keySet().iterator().next();
    }

    CraftServer start(CraftServer started) throws Exception {
        started.load(getClass().getClassLoader());
        started.enable();
        return started;
    }

    /** The lines printed since the last call. */
    String[] printed() throws Exception {
        String text = out.toString("UTF-8");
        out.reset();
        return text.isEmpty() ? new String[0] : text.split("\n");
    }
}
