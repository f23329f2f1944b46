// Stand-in for Just Dire Things' AbilityParams: the slider range (min, max, step, default) of an ability.
package com.direwolf20.justdirethings.common.items.interfaces;

public class AbilityParams {
    public final int minSlider, maxSlider, increment, defaultValue;

    public AbilityParams(int minSlider, int maxSlider, int increment, int defaultValue) {
        this.minSlider = minSlider;
        this.maxSlider = maxSlider;
        this.increment = increment;
        this.defaultValue = defaultValue;
    }
}
