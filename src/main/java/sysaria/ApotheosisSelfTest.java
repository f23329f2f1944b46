/*
 * Checks that the reinforcement smithing recipes keep Apotheosis data intact. For each gear name
 * it builds the matching justdirethings item and gives it generated affixes at the last rarity in
 * the sorted list. It then fits the item with two sockets holding one gem. The item passes through
 * three smithing tiers in order, with each output fed into the next. After every step the affix,
 * rarity, affix-name, socket and socketed-gem components must equal those of the step's input, and
 * the gem must still be valid in the result.
 */
package sysaria;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apotheosis.affix.ItemAffixes;
import dev.shadowsoffire.apotheosis.loot.LootController;
import dev.shadowsoffire.apotheosis.loot.LootRarity;
import dev.shadowsoffire.apotheosis.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.socket.gem.Gem;
import dev.shadowsoffire.apotheosis.socket.gem.GemRegistry;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;
import dev.shadowsoffire.apotheosis.tiers.GenContext;
import dev.shadowsoffire.apotheosis.tiers.WorldTier;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

final class ApotheosisSelfTest {
    static void run(MinecraftServer server) {
        // A fixed seed makes the affix rolls repeat on every run. Generation runs against the
        // overworld at a set position.
        GenContext context = GenContext.standalone(RandomSource.create(4611L),
                WorldTier.PINNACLE, 10f, server.overworld(), new BlockPos(0, 100, 0));
        List<LootRarity> rarities = RarityRegistry.getSortedRarities();
        SelfTest.check(!rarities.isEmpty(), "Apotheosis rarity registry empty");
        for (var gear : SysaRia.GEAR) {
            // The bow id puts the gear name first, unlike the other gear ids.
            var id = gear.equals("bow") ? "bow_eclipsealloy" : "eclipsealloy_" + gear;
            var base = SelfTest.stack("justdirethings:" + id);
            // Uses the last entry of the sorted rarity list. A result without affixes fails the
            // check below.
            ItemStack equipped = LootController.createLootItem(base, rarities.getLast(), context);
            ItemAffixes affixes = equipped.get(Apoth.Components.AFFIXES);
            SelfTest.check(affixes != null && !affixes.isEmpty(),
                    "No generated Apotheosis affixes: " + gear);
            // Picks the first registered gem that fits this item at NORMAL purity. orElseThrow
            // ends the run if no gem fits.
            Gem gem = GemRegistry.INSTANCE.getValues().stream()
                    .filter(candidate -> candidate.isValidIn(equipped, Purity.NORMAL))
                    .findFirst().orElseThrow();
            // The item gets two sockets but only one gem, so the socket count and the gem contents
            // are separate values, and both must survive.
            equipped.set(Apoth.Components.SOCKETS, 2);
            equipped.set(Apoth.Components.SOCKETED_GEMS, ItemContainerContents.fromItems(
                    List.of(gem.toStack(Purity.NORMAL))));

            // current carries each tier's output into the next, so tier 1 upgrades the tier 0
            // result, and so on. TIERS therefore needs at least three entries.
            var current = equipped;
            for (int tier = 0; tier < 3; tier++) {
                var prefix = SysaRia.TIERS[tier];
                // Builds the template, base and addition slots from the tier prefix, with the
                // previous tier's output as the base.
                var input = new SmithingRecipeInput(SelfTest.stack("sysaria:" + prefix
                                + "_upgrade_template"), current,
                        SelfTest.stack("sysaria:" + prefix + "_reinforcement_plate"));
                // The cast fails if the recipe under this id is not a ReinforcementRecipe.
                var recipe = (ReinforcementRecipe) SelfTest.recipe(server,
                        prefix + "_eclipse_" + gear + "_upgrade");
                SelfTest.check(recipe.matches(input, server.overworld()),
                        "Apotheosis-equipped smithing failed");
                var upgraded = recipe.assemble(input);
                // Objects.equals treats a component missing on both sides as equal, so only a
                // changed or lost component fails.
                for (var type : List.of(Apoth.Components.AFFIXES, Apoth.Components.RARITY,
                        Apoth.Components.AFFIX_NAME, Apoth.Components.SOCKETS,
                        Apoth.Components.SOCKETED_GEMS)) {
                    SelfTest.check(Objects.equals(current.get(type), upgraded.get(type)),
                            "Lost Apotheosis component " + type + " on " + prefix + gear);
                }
                // Tests the gem against the upgraded item itself, because a changed item could
                // reject a gem that was valid before.
                SelfTest.check(gem.isValidIn(upgraded, Purity.NORMAL),
                        "Socketed gem became invalid: " + prefix + gear);
                current = upgraded;
            }
        }
        System.out.println("JUST_ATM_THINGS_APOTHEOSIS_PASS equipment=33");
    }
}
