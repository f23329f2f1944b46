// Stand-in for Just Dire Things' GooTier: the material tiers of its gear.
package com.direwolf20.justdirethings.common.items.tools.utils;

public enum GooTier {
    FERRICORE, BLAZEGOLD, CELESTIGEM, ECLIPSEALLOY
}
