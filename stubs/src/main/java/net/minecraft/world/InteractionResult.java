// Stand-in for Minecraft's InteractionResult: the outcome of using an item or block.
package net.minecraft.world;

public sealed interface InteractionResult {
    Success SUCCESS = new Success();
    Fail FAIL = new Fail();
    Pass PASS = new Pass();

    record Success() implements InteractionResult {}

    record Fail() implements InteractionResult {}

    record Pass() implements InteractionResult {}
}
