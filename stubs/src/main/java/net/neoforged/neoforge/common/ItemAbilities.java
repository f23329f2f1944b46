// Stand-in for NeoForge's ItemAbilities: the tool actions the game and sysaria ask about.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility HOE_TILL = ItemAbility.get("till");

}
