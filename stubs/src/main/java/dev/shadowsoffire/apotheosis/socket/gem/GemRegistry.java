// Stand-in for Apotheosis' GemRegistry: the built-in gems by id.
package dev.shadowsoffire.apotheosis.socket.gem;

import java.util.*;
import net.minecraft.resources.Identifier;

public final class GemRegistry {
    public static final GemRegistry INSTANCE = new GemRegistry();
    private final Map<Identifier, Gem> gems = new LinkedHashMap<>();

    private GemRegistry() {
        add("core/ballast", Purity.FLAWED, Set.of("melee", "breaker"));
        add("core/guardian", Purity.CHIPPED, Set.of("armor"));
        add("core/splendor", Purity.CRACKED, Set.of("armor", "melee", "breaker", "ranged"));
    }

    private void add(String path, Purity minPurity, Set<String> categories) {
        Identifier id = Identifier.fromNamespaceAndPath("apotheosis", path);
        gems.put(id, new Gem(id, minPurity, categories));
    }

    public Collection<Gem> getValues() { return gems.values(); }
}
