// Stand-in for Minecraft's RegistryFriendlyByteBuf, on netty.
package net.minecraft.network;

import io.netty.buffer.*;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    public RegistryFriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }
    public BlockPos readBlockPos() { return BlockPos.STREAM_CODEC.decode(this); }
    public void writeBlockPos(BlockPos pos) { BlockPos.STREAM_CODEC.encode(this, pos); }
    /**
     * The length prefix is a four-byte int, not Minecraft's VarInt, and has no cap.
     */
    public String readUtf() { return readCharSequence(readInt(), StandardCharsets.UTF_8).toString(); }
    public void writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length).writeBytes(bytes);
    }
}
