// Stand-in for Bukkit's YAML configuration file; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<?, ?> root = new LinkedHashMap<>();

    public FileConfiguration options() {
        return this;
    }

    /** This stand-in loads no defaults, so there are none to copy. */
    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }

    /** Follows a dotted path through nested sections; null where nothing stands there. */
    public String getString(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }

    public void load(File file) throws IOException {
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object data = new Yaml().load(reader);
                root = data instanceof Map ? (Map<?, ?>) data : new LinkedHashMap<>();
            }
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // An empty config is an empty file, so that lines can be added to it by hand.
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            if (!root.isEmpty()) {
                new Yaml(options).dump(root, writer);
            }
        }
    }
}
