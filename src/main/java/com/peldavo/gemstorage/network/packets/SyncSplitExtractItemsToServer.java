/*
 * Client-to-server payload that moves half of one stored stack, rounded up, from a gem storage
 * block into the sender's inventory. After the open-menu check, the handler scans the item handler
 * in slot order and extracts from the first non-empty slot whose item and components match the
 * packet's stack. Whatever the inventory cannot hold is dropped at the player.
 */
package com.peldavo.gemstorage.network.packets;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;
import com.peldavo.gemstorage.menu.GemStorageMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public record SyncSplitExtractItemsToServer(BlockPos pos, ItemStack stack) implements CustomPacketPayload {
    public static final Type<SyncSplitExtractItemsToServer> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gemstorage", "sync_extsplititems_to_server"));
    public static final IPayloadHandler<SyncSplitExtractItemsToServer> HANDLER = (packet, context) -> {
        var player = context.player();
        var level = player.level();
        // The cast on the next line relies on this position check passing first.
        if (!GemStorageMenu.isOpenAt(player, packet.pos)) return;
        GemStorageBlockEntity gemStore = (GemStorageBlockEntity) level.getBlockEntity(packet.pos);
        ItemStack extracted = ItemStack.EMPTY;
        for (int i = 0; i < gemStore.getItemStackHandler().getSlots(); i++) {
            ItemStack stackInSlot = gemStore.getItemStackHandler().getStackInSlot(i);
            if (!stackInSlot.isEmpty() && ItemStack.isSameItemSameComponents(stackInSlot, packet.stack)) {
                // (count + 1) / 2 rounds up: a slot of 7 yields 4 and keeps 3, and a slot of 1
                // yields 1 and empties.
                extracted = gemStore.getItemStackHandler().extractItem(i, (stackInSlot.getCount() + 1) / 2, false);
                break;
            }
        }
        // When add cannot place everything, it leaves the rest in extracted, and that rest is
        // dropped at the player.
        if (!player.getInventory().add(extracted)) player.drop(extracted, false);
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncSplitExtractItemsToServer> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SyncSplitExtractItemsToServer::pos,
            ItemStack.OPTIONAL_STREAM_CODEC,
            SyncSplitExtractItemsToServer::stack,
            SyncSplitExtractItemsToServer::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
