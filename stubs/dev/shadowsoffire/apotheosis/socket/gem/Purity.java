// Stand-in for Apotheosis's gem Purity.
package dev.shadowsoffire.apotheosis.socket.gem;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.*;

public enum Purity {
    CRACKED, CHIPPED, FLAWED, NORMAL, FLAWLESS, PERFECT;
    public static final Codec<Purity> CODEC = Codec.STRING.xmap(name -> valueOf(name.toUpperCase()), purity -> purity.name().toLowerCase());
    public static final StreamCodec<ByteBuf, Purity> STREAM_CODEC = ByteBufCodecs.idMapper(id -> values()[id], Purity::ordinal);
}
