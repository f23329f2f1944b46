// Stand-in for Minecraft's Relative: the teleport coordinates to take relative (none are used).
package net.minecraft.world.entity;

public enum Relative { }
