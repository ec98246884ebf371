// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.function.*;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        public Boolean decode(ByteBuf buf) { return buf.readBoolean(); }
        public void encode(ByteBuf buf, Boolean value) { buf.writeBoolean(value); }
    };
    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return new StreamCodec<>() {
            // Ids travel as four-byte ints, not Minecraft's VarInts.
            public T decode(ByteBuf buf) { return byId.apply(buf.readInt()); }
            public void encode(ByteBuf buf, T value) { buf.writeInt(toId.applyAsInt(value)); }
        };
    }
}
