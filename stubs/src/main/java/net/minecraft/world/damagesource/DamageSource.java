// Stand-in for Minecraft's DamageSource: who dealt damage, directly (e.g. an arrow) and in the end (its shooter).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Entity directEntity, Entity causingEntity) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity getDirectEntity() { return directEntity; }
    public Entity getEntity() { return causingEntity; }
}
