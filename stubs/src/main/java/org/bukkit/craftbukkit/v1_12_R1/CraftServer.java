// Stand-in for the CraftBukkit 1.12 R1 server: loads plug-ins and plays console lines as players;
// not the real server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    /** The commands that the loaded plug-ins declare, by lower-case name. */
    public final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;
    private final PrintStream out;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public CraftServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        // Each new server replaces the one Bukkit returns, whereas the real Bukkit.setServer
        // refuses to set a second server.
        Bukkit.setServer(this);
    }

    /** Loads each jar in plugins/, enables them, plays console lines until stop, disables them. */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("plugins"), System.out);
        server.pluginsFolder.mkdirs();
        for (File jar : server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
        }
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.console(line);
        }
        server.disable();
    }

    /** Reads the loader's plugin.yml, makes its main class and declares its commands. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", new HashMap<>());
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(usage == null ? "/" + command.getKey() : (String) usage));
        }
        plugins.add(plugin);
    }

    public void enable() {
        plugins.forEach(JavaPlugin::onEnable);
    }

    public void disable() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    /**
     * Plays one console line: "/command args" from the console, "op NAME", or "NAME: text", a
     * player's chat line or, starting with "/", a player's command.
     */
    public void console(String line) {
        int colon = line.indexOf(": ");
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if (line.startsWith("op ")) {
            player(line.substring(3)).op = true;
        } else if (colon > 0) {
            CraftPlayer player = player(line.substring(0, colon));
            String text = line.substring(colon + 2);
            if (text.startsWith("/")) {
                // The event is only fired here: the command still runs even if a handler cancels
                // it or changes its message. The real server then skips the command or runs the
                // changed one.
                pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text));
                dispatch(player, text.substring(1));
            } else {
                // The chat event is fired on the calling thread and the line is never broadcast.
                // The real server fires player chat asynchronously and sends it to the recipients
                // unless the event is cancelled.
                pluginManager.callEvent(new AsyncPlayerChatEvent(player, text));
            }
        } else {
            out.println("Lines: /command, op NAME, NAME: text, NAME: /command, stop");
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** The player of that name, who joins on first use. */
    public CraftPlayer player(String name) {
        return players.computeIfAbsent(name, joining -> new CraftPlayer(joining, out));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
