// Stand-in for Apotheosis' ItemAffixes: the affixes rolled onto an item, each with its roll in [0, 1].
package dev.shadowsoffire.apotheosis.affix;

import java.util.Map;
import net.minecraft.resources.Identifier;

public record ItemAffixes(Map<Identifier, Float> affixes) {
    public boolean isEmpty() { return affixes.isEmpty(); }
}
