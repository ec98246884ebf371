// Stand-in for DataFixerUpper's RecordCodecBuilder, one field.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;

import java.util.function.Function;

import net.minecraft.nbt.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
    public static final class Instance<O> {
        public <F1> Group1<O, F1> group(RecordCodecBuilder<O, F1> f1) { return new Group1<>(f1); }
    }
    /**
     * Builds a codec from one field only; DataFixerUpper's Instance.group accepts up to sixteen.
     */
    public record Group1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public Codec<O> apply(Instance<O> instance, Function<F1, O> factory) {
            return new Codec<>() {
                public Tag encode(O value) {
                    CompoundTag tag = new CompoundTag();
                    tag.put(f1.field.name(), f1.field.codec().encode(f1.getter.apply(value)));
                    return tag;
                }
                public O decode(Tag tag) { return factory.apply(f1.field.codec().decode(((CompoundTag) tag).get(f1.field.name()))); }
            };
        }
    }
}
