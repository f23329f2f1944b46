// Stand-in for Apotheosis' WorldTier: the world difficulty tier (only the top one is used).
package dev.shadowsoffire.apotheosis.tiers;

public enum WorldTier {
    PINNACLE
}
