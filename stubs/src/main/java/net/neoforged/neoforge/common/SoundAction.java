// Stand-in for NeoForge's SoundAction: a named, interned action a fluid type can give a sound to.
package net.neoforged.neoforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public record SoundAction(String name) {
    private static final Map<String, SoundAction> ACTIONS = new ConcurrentHashMap<>();

    public static SoundAction get(String name) { return ACTIONS.computeIfAbsent(name, SoundAction::new); }
}
