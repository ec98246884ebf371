// Stand-in for DataFixerUpper's Codec, to and from a Tag.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.*;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        public Tag encode(String value) { return StringTag.valueOf(value); }
        public String decode(Tag tag) { return ((StringTag) tag).getAsString(); }
    };
    /**
     * Encodes straight to a Tag; DataFixerUpper's codecs take DynamicOps and return DataResult.
     */
    Tag encode(A value);
    A decode(Tag tag);
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public Tag encode(S value) { return self.encode(from.apply(value)); }
            public S decode(Tag tag) { return to.apply(self.decode(tag)); }
        };
    }
}
