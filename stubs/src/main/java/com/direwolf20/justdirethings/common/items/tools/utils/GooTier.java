// Stand-in for Just Dire Things' GooTier: the material tier of its gear (only eclipse alloy is used).
package com.direwolf20.justdirethings.common.items.tools.utils;

public enum GooTier {
    ECLIPSEALLOY
}
