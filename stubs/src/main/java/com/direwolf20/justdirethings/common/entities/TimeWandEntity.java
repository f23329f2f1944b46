// Stand-in for Just Dire Things' TimeWandEntity: sits on a block for its total time, then goes.
package com.direwolf20.justdirethings.common.entities;

import com.direwolf20.justdirethings.setup.JDTRegistration;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class TimeWandEntity extends Entity {
    private int totalTime = 600, remainingTime = totalTime;

    public TimeWandEntity(EntityType<? extends TimeWandEntity> type, Level level) { super(type, level); }

    public TimeWandEntity(Level level, BlockPos pos) {
        this(JDTRegistration.TimeWandEntity.get(), level);
        setPos(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
    }

    public int getTotalTime() { return totalTime; }
    public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
    public int getRemainingTime() { return remainingTime; }
    public void setRemainingTime(int remainingTime) { this.remainingTime = remainingTime; }

    @Override
    public void tick() {
        super.tick();
        // This stub only counts down and then discards itself, while the real entity also speeds
        // up the block it sits on.
        if (--remainingTime <= 0) discard();
    }
}
