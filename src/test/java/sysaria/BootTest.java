package sysaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import launcher.Launcher;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import sysaria.mixin.FluidTravelInvoker;

class BootTest {
    @Test
    void bootAppliesMixins() {
        Launcher.boot();
        assertTrue(FluidTravelInvoker.class.isAssignableFrom(LivingEntity.class));
    }
}
