// Stand-in for Minecraft's MutableComponent: the Component kind that styles and appends in place.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    final String text;
    final boolean translatable;
    final Object[] args;
    final List<ChatFormatting> styles = new ArrayList<>();
    final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args.clone();
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        styles.addAll(Arrays.asList(formats));
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(text);
        if (translatable && args.length > 0) {
            out.append('[');
            for (int i = 0; i < args.length; i++)
                out.append(i == 0 ? "" : ", ").append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
            out.append(']');
        }
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, translatable, args);
        copy.styles.addAll(styles);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && translatable == c.translatable
                && Arrays.deepEquals(args, c.args) && styles.equals(c.styles) && siblings.equals(c.siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, translatable, Arrays.deepHashCode(args), styles, siblings); }
    @Override public String toString() { return (translatable ? "translation{" : "literal{") + getString() + "}"; }
}
