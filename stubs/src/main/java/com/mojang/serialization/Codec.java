// Stand-in for DataFixerUpper's Codec: reads a value from JSON (Gson); IllegalArgumentException means bad data.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.Optional;
import java.util.function.Function;

/**
 * Errors are thrown as IllegalArgumentException here, unlike DataFixerUpper, which returns them
 * inside a DataResult.
 */
public interface Codec<A> {
    A decode(JsonElement json);

    static <A> Codec<A> of(Function<JsonElement, ? extends A> decoder) {
        return json -> {
            if (json == null || json.isJsonNull()) throw new IllegalArgumentException("Missing value");
            return decoder.apply(json);
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(json -> {
            if (!json.has(name)) throw new IllegalArgumentException("No key " + name + " in " + json);
            return decode(json.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(json -> json.has(name) && !json.get(name).isJsonNull() ? Optional.of(decode(json.get(name))) : Optional.empty());
    }
}
