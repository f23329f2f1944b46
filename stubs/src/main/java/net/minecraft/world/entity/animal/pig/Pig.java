// Stand-in for Minecraft's Pig: a plain mob with 10 health.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Pig extends Mob {
    public Pig(EntityType<? extends Pig> type, Level level) { super(type, level); }

    @Override public float getMaxHealth() { return 10.0F; }
}
