// Stand-in for FML's ModList: the loaded mod ids, read from every META-INF/neoforge.mods.toml on the class path.
package net.neoforged.fml;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public final class ModList {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static ModList instance;
    private final Set<String> ids = new LinkedHashSet<>();

    private ModList() {}

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList();
            try {
                for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                    try (InputStream in = url.openStream()) {
                        // Every modId line in each file counts, including those in dependency
                        // tables, whereas FML lists only the mods it actually loaded.
                        Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) instance.ids.add(m.group(1));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public boolean isLoaded(String modId) { return ids.contains(modId); }
}
