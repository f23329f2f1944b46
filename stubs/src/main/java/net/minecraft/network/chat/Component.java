// Stand-in for Minecraft's Component: chat text (literal or translatable) with styles.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, false, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, true, args); }
    static MutableComponent empty() { return literal(""); }
}
