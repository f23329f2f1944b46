// Stand-in for Minecraft's NumericTag: an NBT number, readable as any numeric type.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number box();

    @Override default Tag copy() { return this; }
}
