// Stand-in for Minecraft's ScheduledTickAccess: passed to updateShape; the stand-in level schedules no ticks.
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
