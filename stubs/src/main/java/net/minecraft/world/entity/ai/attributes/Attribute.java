// Stand-in for Minecraft's Attribute: a kind of numeric property of living entities (identity only; registered in ATTRIBUTE).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    protected Attribute() {}
}
