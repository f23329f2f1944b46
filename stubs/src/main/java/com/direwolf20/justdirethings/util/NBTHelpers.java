// Stand-in for Just Dire Things' NBTHelpers: the inventory binding (a position in a dimension and a side) kept on soil.
package com.direwolf20.justdirethings.util;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;

public class NBTHelpers {
    public record BoundInventory(GlobalPos globalPos, Direction direction) {
        public CompoundTag toNBT() {
            CompoundTag tag = new CompoundTag();
            tag.putString("dimension", globalPos.dimension().identifier().toString());
            tag.putInt("x", globalPos.pos().getX());
            tag.putInt("y", globalPos.pos().getY());
            tag.putInt("z", globalPos.pos().getZ());
            tag.putInt("direction", direction.ordinal());
            return tag;
        }

        /**
         * A missing key falls back to the overworld, coordinate 0 or direction ordinal 0, which is
         * DOWN.
         */
        public static BoundInventory fromNBT(CompoundTag tag) {
            return new BoundInventory(GlobalPos.of(ResourceKey.create(Registries.DIMENSION, Identifier.parse(tag.getStringOr("dimension", "minecraft:overworld"))),
                    new BlockPos(tag.getIntOr("x", 0), tag.getIntOr("y", 0), tag.getIntOr("z", 0))), Direction.values()[tag.getIntOr("direction", 0)]);
        }
    }
}
