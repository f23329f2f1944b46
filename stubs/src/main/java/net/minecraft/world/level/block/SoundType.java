// Stand-in for Minecraft's SoundType: the sound set of a block, compared by identity.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType(), WOOD = new SoundType(), GRAVEL = new SoundType(),
            CROP = new SoundType(), METAL = new SoundType(), FUNGUS = new SoundType();

    private SoundType() { }
}
