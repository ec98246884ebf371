// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }
    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    /** PICKUP takes all (button 0) or half (button 1), places all or one, or swaps; QUICK_MOVE shift-moves. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Only ids inside the slot list work; Minecraft also accepts ids for clicks outside the
        // menu.
        Slot slot = slots.get(slotId);
        ItemStack held = slot.getItem();
        if (clickType == ClickType.QUICK_MOVE) {
            // Called once; Minecraft repeats quickMoveStack while it returns a non-empty stack of
            // the item still in the slot.
            quickMoveStack(player, slotId);
        } else if (carried.isEmpty()) {
            if (!slot.mayPickup(player)) return;
            carried = held.split(button == 0 ? held.getCount() : (held.getCount() + 1) / 2);
            slot.set(held.isEmpty() ? ItemStack.EMPTY : held);
        } else if (slot.mayPlace(carried) && (held.isEmpty() || ItemStack.isSameItemSameComponents(held, carried))) {
            int count = Math.min(button == 0 ? carried.getCount() : 1, carried.getMaxStackSize() - held.getCount());
            if (count > 0) slot.set(carried.split(count).copyWithCount(held.getCount() + count));
        } else if (slot.mayPlace(carried) && slot.mayPickup(player)) {
            slot.set(carried);
            carried = held;
        }
    }
    /** Merges into matching slots, then fills empty ones, honouring mayPlace and stack sizes. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                boolean fits = pass == 0 ? !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) : held.isEmpty();
                int count = Math.min(stack.getCount(), stack.getMaxStackSize() - held.getCount());
                if (fits && count > 0 && slot.mayPlace(stack)) {
                    slot.set(stack.copyWithCount(held.getCount() + count));
                    stack.shrink(count);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
