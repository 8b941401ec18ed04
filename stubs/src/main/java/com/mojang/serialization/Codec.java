// Stand-in for DataFixerUpper's Codec (com.mojang.serialization): decodes a Gson JsonElement into a value.
// Decoding only; a Codec can be written as a lambda {@code json -> ...}.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.Optional;

@FunctionalInterface
public interface Codec<A> {
    /** Decodes {@code json}; throws IllegalArgumentException if it does not fit. */
    A decode(JsonElement json);

    Codec<Integer> INT = json -> {
        try {
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
                return new BigDecimal(json.getAsString()).intValueExact();
            }
        } catch (ArithmeticException | NumberFormatException e) {
            // fall through
        }
        throw new IllegalArgumentException("Not an int: " + json);
    };

    /** A required field of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            if (value == null || value.isJsonNull()) {
                throw new IllegalArgumentException("Missing required field \"" + name + "\" in " + object);
            }
            return decodeField(name, value);
        };
    }

    /** An optional field of a JSON object: absent or null gives Optional.empty(). */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull() ? Optional.empty() : Optional.of(decodeField(name, value));
        };
    }

    private A decodeField(String name, JsonElement value) {
        try {
            return decode(value);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Field \"" + name + "\": " + e.getMessage(), e);
        }
    }
}
