// Stand-in for Minecraft's SoundType: the sound set of a block, compared by identity.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone"), WOOD = new SoundType("wood"), GRAVEL = new SoundType("gravel"),
            CROP = new SoundType("crop"), METAL = new SoundType("metal"), FUNGUS = new SoundType("fungus");

    private final String name;

    private SoundType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
