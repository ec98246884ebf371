// Stand-in for NeoForge's SlotItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
    }
    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(getSlotIndex()); }
    @Override
    public void set(ItemStack stack) { ((ItemStackHandler) itemHandler).setStackInSlot(getSlotIndex(), stack); }
    /**
     * Empty stacks reach isItemValid here, while NeoForge's slot rejects them first.
     */
    @Override
    public boolean mayPlace(ItemStack stack) { return itemHandler.isItemValid(getSlotIndex(), stack); }
}
