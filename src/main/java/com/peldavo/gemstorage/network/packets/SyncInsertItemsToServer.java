/*
 * Client-to-server payload that puts the sender's cursor stack into a gem storage block. After the
 * open-menu check, the handler requires a non-empty cursor stack matching the packet's item and
 * components, and then works on a copy of it. On each slot pass, checkSlots decides whether the
 * first matching slot is full. If it has room, items merge into a matching slot or into the first
 * empty slot. If it is full, the remainder goes to the block entity's checkForSalvage, and the
 * cursor is set to whatever is left.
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
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public record SyncInsertItemsToServer(BlockPos pos, ItemStack stack) implements CustomPacketPayload {
    public static final Type<SyncInsertItemsToServer> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gemstorage", "sync_insitems_to_server"));
    public static final IPayloadHandler<SyncInsertItemsToServer> HANDLER = (packet, context) -> {
        var player = context.player();
        var level = player.level();
        if (!GemStorageMenu.isOpenAt(player, packet.pos)) return;
        GemStorageBlockEntity gemStore = (GemStorageBlockEntity) level.getBlockEntity(packet.pos);
        boolean stackFull = false;

        ItemStack carried = player.containerMenu.getCarried();
        // Ends without changes if the cursor is empty or holds a different item than the client
        // reported.
        if (carried.isEmpty() || !ItemStack.isSameItemSameComponents(carried, packet.stack)) return;
        // Working on a copy means the cursor stack only changes through setCarried.
        ItemStack itemsToShrink = carried.copy();

        for (int i = 0; i < gemStore.getItemStackHandler().getSlots(); i++) {
            ItemStack stackInSlot = gemStore.getItemStackHandler().getStackInSlot(i);
            // checkSlots is rerun on every pass, so once a merge fills the matching slot, later
            // passes switch to salvage. Example: if slot 0 holds 60 of a 64 stack and 10 are
            // carried, pass 0 inserts 4 and leaves 6, and pass 1 sees slot 0 full and salvages the
            // 6.
            if (!packet.checkSlots(gemStore.getItemStackHandler(), itemsToShrink)) {
                if (!stackInSlot.isEmpty() && ItemStack.isSameItemSameComponents(stackInSlot, itemsToShrink)) {
                    itemsToShrink = gemStore.getItemStackHandler().insertItem(i, itemsToShrink, false);
                    player.containerMenu.setCarried(itemsToShrink);
                    if (itemsToShrink.isEmpty()) break;
                } else if (stackInSlot.isEmpty()) {
                    itemsToShrink = gemStore.getItemStackHandler().insertItem(i, itemsToShrink, false);
                    break;
                }
            } else {
                // The matching slot is full, so the rest goes to salvage
                stackFull = true;
                itemsToShrink = gemStore.checkForSalvage(itemsToShrink, false);
                player.containerMenu.setCarried(itemsToShrink);
                if (itemsToShrink.isEmpty()) break;
            }
        }
        // The salvage branch already sets the cursor on each pass, so this final set is only for
        // the merge and empty-slot paths.
        if (!stackFull) {
            player.containerMenu.setCarried(itemsToShrink);
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncInsertItemsToServer> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SyncInsertItemsToServer::pos,
            ItemStack.OPTIONAL_STREAM_CODEC,
            SyncInsertItemsToServer::stack,
            SyncInsertItemsToServer::new
    );

    /**
     * Looks only at the first slot matching the item and components. It returns true when that
     * slot is at its max stack size, and false when the slot has room or no slot matches.
     */
    private boolean checkSlots(ItemStackHandler handler, ItemStack itemsToShrink) {
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stackInSlot = handler.getStackInSlot(i);
            if (ItemStack.isSameItemSameComponents(stackInSlot, itemsToShrink)) {
                return stackInSlot.getCount() == stackInSlot.getMaxStackSize();
            }
        }
        return false;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
