// Stand-in for DataFixerUpper's Codec: converts a value to and from JSON (Gson); IllegalArgumentException means bad data.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    A decode(JsonElement json);
    JsonElement encode(A value);

    Codec<String> STRING = primitive(JsonElement::getAsString, JsonPrimitive::new, "string");
    Codec<Integer> INT = primitive(JsonElement::getAsInt, JsonPrimitive::new, "int");
    Codec<Boolean> BOOL = primitive(JsonElement::getAsBoolean, JsonPrimitive::new, "boolean");

    static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder, Function<JsonElement, ? extends A> decoder) {
        return new Codec<>() {
            @Override public A decode(JsonElement json) {
                if (json == null || json.isJsonNull()) throw new IllegalArgumentException("Missing value");
                return decoder.apply(json);
            }
            @Override public JsonElement encode(A value) { return encoder.apply(value); }
        };
    }

    private static <A> Codec<A> primitive(Function<JsonElement, A> read, Function<A, JsonElement> write, String name) {
        return of(write, json -> {
            if (!json.isJsonPrimitive()) throw new IllegalArgumentException("Not a " + name + ": " + json);
            try { return read.apply(json); } catch (RuntimeException e) { throw new IllegalArgumentException("Not a " + name + ": " + json, e); }
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(json -> {
            if (!json.has(name)) throw new IllegalArgumentException("No key " + name + " in " + json);
            return decode(json.get(name));
        }, (value, json) -> json.add(name, encode(value)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(json -> json.has(name) && !json.get(name).isJsonNull() ? Optional.of(decode(json.get(name))) : Optional.empty(),
                (value, json) -> value.ifPresent(v -> json.add(name, encode(v))));
    }
}
