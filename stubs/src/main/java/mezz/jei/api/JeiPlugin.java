// Stand-in for JEI's @JeiPlugin: marks the plugin classes that JeiRuntime instantiates.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {}
