// Stand-in for Minecraft's MutableComponent: the Component kind that is styled in place.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    final String text;
    final boolean translatable;
    final Object[] args;
    final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args.clone();
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        styles.addAll(Arrays.asList(formats));
        return this;
    }

    /**
     * The game looks a translatable key up in the language table; here the key comes back with its
     * args, e.g. key a.b with args 1 and x gives a.b[1, x].
     */
    @Override public String getString() {
        if (!translatable || args.length == 0) return text;
        StringJoiner out = new StringJoiner(", ", text + "[", "]");
        for (Object arg : args) out.add(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        return out.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && translatable == c.translatable
                && Arrays.deepEquals(args, c.args) && styles.equals(c.styles);
    }
    @Override public int hashCode() { return Objects.hash(text, translatable, Arrays.deepHashCode(args), styles); }
    @Override public String toString() { return (translatable ? "translation{" : "literal{") + getString() + "}"; }
}
