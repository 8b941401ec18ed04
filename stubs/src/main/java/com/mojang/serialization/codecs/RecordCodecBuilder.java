// Stand-in for DataFixerUpper's RecordCodecBuilder (com.mojang.serialization.codecs): builds a Codec for a record
// from its fields, decoding a JSON object field by field and calling a constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/** One field F of record O and how to read it; getters are not kept, since only decoding is done. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> decoder;

    private RecordCodecBuilder(MapCodec<F> decoder) {
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(MapCodec<F> decoder) {
        return new RecordCodecBuilder<>(decoder);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return (JsonElement json) -> {
            if (!json.isJsonObject()) {
                throw new IllegalArgumentException("Not a JSON object: " + json);
            }
            return record.decoder.decode(json.getAsJsonObject());
        };
    }

    public static final class Instance<O> {
        private Instance() {
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }
    }

    /** Two grouped fields, waiting for the constructor. */
    public static final class P2<O, A, B> {
        private final RecordCodecBuilder<O, A> a;
        private final RecordCodecBuilder<O, B> b;

        private P2(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            this.a = a;
            this.b = b;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> function) {
            return of(object -> function.apply(a.decoder.decode(object), b.decoder.decode(object)));
        }
    }
}
