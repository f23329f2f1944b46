// Stand-in for FML's @Mod: marks a mod's main class; the launcher constructs it with the mod bus.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
