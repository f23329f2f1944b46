// Stand-in for DataFixerUpper's MapCodec: reads a value from the fields of a JSON object (Gson).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import java.util.function.*;

public abstract class MapCodec<A> {
    public abstract A decode(JsonObject json);

    public static <A> MapCodec<A> of(Function<JsonObject, ? extends A> decoder) {
        return new MapCodec<>() {
            @Override public A decode(JsonObject json) { return decoder.apply(json); }
        };
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) { return of(json -> value.get()); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(json -> to.apply(decode(json)));
    }
}
