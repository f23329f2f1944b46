// Stand-in for Minecraft's EntitySpawnReason: why an entity is being created.
package net.minecraft.world.entity;

public enum EntitySpawnReason { COMMAND }
