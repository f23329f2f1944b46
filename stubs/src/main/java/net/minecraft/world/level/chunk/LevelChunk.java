// Stand-in for Minecraft's LevelChunk: a 16x16 column of a level; the stand-in level keeps every chunk loaded.
package net.minecraft.world.level.chunk;

public class LevelChunk { }
