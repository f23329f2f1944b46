// Stand-in for Apotheosis' GemRegistry: the built-in gems.
package dev.shadowsoffire.apotheosis.socket.gem;

import java.util.*;

public final class GemRegistry {
    public static final GemRegistry INSTANCE = new GemRegistry();

    public Collection<Gem> getValues() { return List.of(new Gem(Purity.FLAWED), new Gem(Purity.CRACKED)); }
}
