// Stand-in for NeoForge's ItemAbility: a named, interned action a tool can perform (tilling, stripping...).
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.concurrent.*;

public final class ItemAbility {
    private static final Map<String, ItemAbility> ABILITIES = new ConcurrentHashMap<>();

    private ItemAbility() { }
    public static ItemAbility get(String name) { return ABILITIES.computeIfAbsent(name, n -> new ItemAbility()); }
}
