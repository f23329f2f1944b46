// Stand-in for Just Dire Things' GooTieredItem: an item that reports its goo tier.
package com.direwolf20.justdirethings.common.items.interfaces;

import com.direwolf20.justdirethings.common.items.tools.utils.GooTier;

public interface GooTieredItem {
    GooTier getGooTier();
}
