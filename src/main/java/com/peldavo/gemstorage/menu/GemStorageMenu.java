package com.peldavo.gemstorage.menu;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;
import com.peldavo.gemstorage.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the Gem Storage block: one StorageSlot per storage slot, then the player's inventory and
 * hotbar.
 */
public class GemStorageMenu extends AbstractContainerMenu {
    private final GemStorageBlockEntity blockEntity;
    public final Player player;
    public boolean scrappingEnabled;

    /**
     * Client side: the buffer sent on opening holds the block's pos.
     */
    public GemStorageMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, (GemStorageBlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()));
    }

    public GemStorageMenu(int id, Inventory inv, GemStorageBlockEntity be) {
        super(ModMenus.GEM_STORAGE.get(), id);
        this.blockEntity = be;
        this.player = inv.player;
        this.scrappingEnabled = be.getScrapEnabled();

        // Storage slots sit off screen: the screen draws the stored gems in its own filtered grid.
        for (int i = 0; i < GemStorageBlockEntity.SLOTS; i++) {
            addSlot(new StorageSlot(this, be.getItemStackHandler(), i, -10000, -10000));
        }
        // The inventory rows start under the "Inventory" label at y 115, the hotbar below them.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inv, 9 + row * 9 + col, 8 + col * 18, 127 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, 8 + col * 18, 185));
        }
    }

    public GemStorageBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public boolean isScrapEnabled() {
        return scrappingEnabled;
    }

    public void setScrappingEnabled(boolean enabled) {
        this.scrappingEnabled = enabled;
    }

    /**
     * A storage slot accepts a stack only when the block entity's handler would take some of it at
     * that index, so its purity and full-slot rules hold for shift-clicks too.
     */
    public boolean hasRequiredComponent(ItemStack stack, int slotIndex) {
        return blockEntity.getItemStackHandler().insertItem(slotIndex, stack, true).getCount() < stack.getCount();
    }

    /**
     * Storage slots move into the inventory, inventory slots into the storage.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        boolean moved = index < GemStorageBlockEntity.SLOTS
                ? moveItemStackTo(stack, GemStorageBlockEntity.SLOTS, this.slots.size(), true)
                : moveItemStackTo(stack, 0, GemStorageBlockEntity.SLOTS, false);
        if (!moved) return ItemStack.EMPTY;

        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    /**
     * Payloads act only on the storage whose menu the player has open.
     */
    public static boolean isOpenAt(Player player, BlockPos pos) {
        return player.containerMenu instanceof GemStorageMenu menu && player.level().getBlockEntity(pos) == menu.blockEntity;
    }

    @Override
    public boolean stillValid(Player player) {
        return player.level().getBlockEntity(blockEntity.getBlockPos()) == blockEntity;
    }
}
