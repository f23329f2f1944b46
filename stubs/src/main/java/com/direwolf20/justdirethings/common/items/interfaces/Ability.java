// Stand-in for Just Dire Things' Ability: tool abilities with their names and FE cost per use (per block for voidshift and gate).
package com.direwolf20.justdirethings.common.items.interfaces;

import java.util.Locale;

public enum Ability {
    MOBSCANNER(100), OREMINER(50), TREEFELLER(50), SKYSWEEPER(50), LAWNMOWER(50), NIGHTVISION(10), LAVAIMMUNITY(10),
    STEPHEIGHT(10), JUMPBOOST(10), POTIONARROW(100), VOIDSHIFT(50), ECLIPSEGATE(100), AIRBURST(250);

    private final int feCost;

    Ability(int feCost) { this.feCost = feCost; }

    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public int getFeCost() { return feCost; }
    public static Ability byName(String name) { return valueOf(name.toUpperCase(Locale.ROOT)); }
}
