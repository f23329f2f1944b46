// Stand-in for Apotheosis' WorldTier: the world difficulty tiers, from lowest to highest.
package dev.shadowsoffire.apotheosis.tiers;

public enum WorldTier {
    HAVEN, FRONTIER, ASCENT, SUMMIT, PINNACLE
}
