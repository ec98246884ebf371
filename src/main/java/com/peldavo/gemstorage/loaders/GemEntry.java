/*
 * Wraps a single ItemStack so it can be encoded both by a Codec, under the field name stack, and
 * by a StreamCodec over registry-aware network buffers.
 */
package com.peldavo.gemstorage.loaders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class GemEntry {
    private final ItemStack item;

    public GemEntry(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Decoding builds a new GemEntry from the decoded stack, and encoding reads getItem.
     */
    public static final Codec<GemEntry> CODEC =
            RecordCodecBuilder.create(gemEntryInstance ->
                    gemEntryInstance.group(
            ItemStack.CODEC.fieldOf("stack").forGetter(GemEntry::getItem)
    ).apply(gemEntryInstance, GemEntry::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, GemEntry> STREAM_CODEC =
            StreamCodec.composite(
            ItemStack.STREAM_CODEC,
            GemEntry::getItem,
            GemEntry::new
    );
}
