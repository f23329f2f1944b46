// Stand-in for Just Dire Things' ModTags: the tag keys sysaria checks.
package com.direwolf20.justdirethings.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class ModTags {
    public static class Entities {
        public static final TagKey<EntityType<?>> POLYMORPHIC_TARGET_DENY =
                TagKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("justdirethings", "polymorphic_target_deny"));
    }
}
