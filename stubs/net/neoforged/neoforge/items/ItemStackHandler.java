// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected final List<ItemStack> stacks;
    public ItemStackHandler(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }
    public int getSlots() { return stacks.size(); }
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }
    /** Returns what the slot did not take; with simulate nothing changes. */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        ItemStack existing = stacks.get(slot);
        if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) return stack;
        int taken = Math.min(stack.getCount(), getStackLimit(slot, stack) - existing.getCount());
        if (taken <= 0) return stack;
        if (!simulate) {
            stacks.set(slot, stack.copyWithCount(existing.getCount() + taken));
            onContentsChanged(slot);
        }
        return stack.copyWithCount(stack.getCount() - taken);
    }
    /** Takes up to amount, never more than one stack's size; with simulate nothing changes. */
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        int taken = Math.min(amount, Math.min(existing.getCount(), existing.isEmpty() ? 0 : existing.getMaxStackSize()));
        if (taken <= 0) return ItemStack.EMPTY;
        if (!simulate) {
            stacks.set(slot, existing.copyWithCount(existing.getCount() - taken));
            onContentsChanged(slot);
        }
        return existing.copyWithCount(taken);
    }
    public int getSlotLimit(int slot) { return 99; }
    protected int getStackLimit(int slot, ItemStack stack) { return Math.min(getSlotLimit(slot), stack.getMaxStackSize()); }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) {
    }
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).isEmpty()) continue;
            CompoundTag item = (CompoundTag) ItemStack.CODEC.encode(stacks.get(i));
            item.putInt("Slot", i);
            items.add(item);
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Items", items);
        tag.putInt("Size", stacks.size());
        return tag;
    }
    /**
     * Unlike NeoForge, this ignores the saved Size, keeping the handler's own slot count, and an
     * out-of-range Slot throws instead of being skipped; onLoad is not called.
     */
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        Collections.fill(stacks, ItemStack.EMPTY);
        ListTag items = tag.getList("Items");
        for (int i = 0; i < items.size(); i++) {
            stacks.set(items.getCompound(i).getInt("Slot"), ItemStack.CODEC.decode(items.getCompound(i)));
        }
    }
}
