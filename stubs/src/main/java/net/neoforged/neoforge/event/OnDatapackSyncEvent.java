// Stand-in for NeoForge's OnDatapackSyncEvent: posted when data is sent to players (a joining one, or all); collects the recipe types to send.
package net.neoforged.neoforge.event;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;
    private final ServerPlayer player;
    private final Set<RecipeType<?>> recipeTypes = new LinkedHashSet<>();

    /** player is the joining player, or null for a reload sent to everyone. */
    public OnDatapackSyncEvent(PlayerList playerList, ServerPlayer player) {
        this.playerList = playerList;
        this.player = player;
    }

    public Stream<ServerPlayer> getRelevantPlayers() {
        return player != null ? Stream.of(player) : playerList.getPlayers().stream();
    }

    /** Asks for every recipe of these types to be sent to the relevant players. */
    public void sendRecipes(RecipeType<?>... types) { Collections.addAll(recipeTypes, types); }

    public Set<RecipeType<?>> getRecipeTypes() { return Collections.unmodifiableSet(recipeTypes); }
}
