// Stand-in for a launcher's Mixin platform agent: names the side (-Dsysaria.side, default CLIENT) and keeps the phase switch.
package launcher;

import java.util.Collection;
import org.spongepowered.asm.launch.platform.*;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.util.IConsumer;

/**
 * The side comes from the sysaria.side property, CLIENT when unset; getMixinContainers reports
 * null rather than a collection.
 */
public final class AgentPlatform extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    static IConsumer<Phase> phases;

    @Override public void init() {}

    @Override public String getSideName() { return System.getProperty("sysaria.side", "CLIENT").toUpperCase(); }

    @Override public Collection<IContainerHandle> getMixinContainers() { return null; }

    @Override public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phases = phaseConsumer;
    }

    @Override public void unwire() {
        super.unwire();
        phases = null;
    }
}
