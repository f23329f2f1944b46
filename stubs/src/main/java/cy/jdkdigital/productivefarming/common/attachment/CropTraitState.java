// Stand-in for Productive Farming's CropTraitState: the four trait values a planted crop carries.
package cy.jdkdigital.productivefarming.common.attachment;

import java.util.*;
import net.minecraft.resources.*;

public record CropTraitState(int growth, int yield, int resistance, int mutability, Optional<Identifier> origin) {}
