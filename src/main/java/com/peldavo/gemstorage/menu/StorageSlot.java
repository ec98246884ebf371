package com.peldavo.gemstorage.menu;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Menu slot backed directly by the block entity's ItemStackHandler.
 */
public class StorageSlot extends SlotItemHandler {
    /*
        This is the representation of the slot that the player interacts through in order to insert items and take items out
    */
    private final GemStorageMenu menu;
    public StorageSlot(GemStorageMenu menu, ItemStackHandler itemHandler, int index, int xPosition, int yPosition) {
        super(itemHandler, index, xPosition, yPosition);
        this.menu = menu;
        this.visibleIndex = index;
    }

    private final int visibleIndex;

    /**
     * Only indices below SLOTS are shown and usable.
     */
    public boolean isActive() {
        return this.getSlotIndex() < GemStorageBlockEntity.SLOTS;
    }

    /**
     * Acceptance is decided by the menu per slot index, not by the handler's isItemValid.
     */
    @Override
    public boolean mayPlace(@NotNull ItemStack stack) {
        // Only accept stacks the menu allows for this slot
        return this.menu.hasRequiredComponent(stack, this.getSlotIndex());
    }

    @Override
    public boolean mayPickup(Player playerIn) {
        // Any player may take from any slot.
        return true;
    }
}
