/*
 * Keeps up to SLOTS item stacks that carry the Apotheosis purity component in a NeoForge
 * ItemStackHandler, serves them to a GemStorageMenu, and can pass overflow to an adjacent
 * salvaging table. Each insert goes through the handler's insertItem. It rejects stacks without
 * purity and calls checkSlots to find the first slot already holding the same item and components.
 * When that slot is full and is also the target slot, the stack goes to checkForSalvage, which
 * pushes it into slot 0 of a neighbouring salvaging table. Content changes mark the entity dirty
 * and, on the server, send a block update carrying the full saved tag.
 */
package com.peldavo.gemstorage.blockentity;

import com.peldavo.gemstorage.menu.GemStorageMenu;
import com.peldavo.gemstorage.registry.ModBlockEntities;

import dev.shadowsoffire.apotheosis.Apoth;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class GemStorageBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot count of the handler; StorageSlot treats any index below it as active.
     */
    public static final int SLOTS = 214;
    /**
     * Render angle in degrees, changed only by getRenderingRotation and never saved.
     */
    private float rotation;
    /**
     * Cached result of the registry lookup in getPurityComponent; null until a level is available.
     */
    private DataComponentType<?> purityComponent;
    /**
     * When true, a full matching slot overflows into an adjacent salvaging table; saved under the
     * key autoscrap.
     */
    private boolean enableScraping;

    public boolean getScrapEnabled() {
        return enableScraping;
    }

    public void setScrapEnabled(boolean enabled) {
        this.enableScraping = enabled;
    }

    /**
     * Returns whatever could not be passed on: the whole stack when scraping is off or no side
     * touches a salvaging table, otherwise the remainder from tryInsertIntoNeighbor. Sides are
     * checked in Direction.values() order and the first table found wins.
     */
    public ItemStack checkForSalvage(ItemStack receivedStack, boolean simulate)  {
        if (!enableScraping) {
            return receivedStack;
        }
        BlockPos neighborPos = null;
        BlockState state = null;
        // The face of the table that touches this block, e.g. a table found to the north is
        // entered through its south face.
        Direction dirOp = null;
        for (Direction dir: Direction.values()) {
            neighborPos = this.worldPosition.relative(dir);
            state = level.getBlockState(neighborPos);
            if (state.is(Apoth.Blocks.SALVAGING_TABLE)) {
                dirOp = dir.getOpposite();
                break;
            }
        }
        // Checked again because after a loop with no match, state holds the last neighbour looked
        // at rather than a table.
        if (state.is(Apoth.Blocks.SALVAGING_TABLE)) {
            return tryInsertIntoNeighbor(neighborPos, dirOp, receivedStack, simulate);
        } else {
            return receivedStack;
        }
    }

    /**
     * Uses the neighbour's item-handler capability for face dirOp and inserts only into its slot
     * 0. scrappingFull is reset here and set true whenever anything is left over, including on a
     * simulated run.
     */
    private ItemStack tryInsertIntoNeighbor(BlockPos neighborPos, Direction dirOp, ItemStack receivedStack, boolean simulate) {
        if (level == null || receivedStack.isEmpty()) return receivedStack;

        BlockState neighborState = level.getBlockState(neighborPos);
        BlockEntity neighborBE = level.getBlockEntity(neighborPos);
        if (neighborBE == null) return receivedStack;

        // Try to expose an ItemHandler for the neighbor, providing the side we are attaching to.
        IItemHandler targetHandler = level.getCapability(
                Capabilities.ItemHandler.BLOCK,
                neighborPos,
                neighborState,
                neighborBE,
                dirOp
        );
        if (targetHandler == null) return receivedStack; // Neighbor does not accept items from this side

        ItemStack remainingStack = receivedStack;

        // Keep inserting into the target handler until the stack is empty or the count stops changing.
        int itemCount = remainingStack.getCount();
        int remainingCount = 0;
        scrappingFull = false;
        // remainingCount starts at 0, so a non-empty stack is tried at least once, and the loop
        // ends when an insert leaves the count unchanged. E.g. 10 items: the first insert leaves
        // 4, the second returns 4 again, so 4 are returned.
        while (!remainingStack.isEmpty() && itemCount != remainingCount) {
            itemCount = remainingStack.getCount();
            remainingStack = targetHandler.insertItem(0, remainingStack, simulate);
            remainingCount = remainingStack.getCount();
            // A simulated insert changes nothing, so a second try would count the same room again.
            if (simulate) break;
        }

        if (!remainingStack.isEmpty()) {
            scrappingFull = true;
        }

        return remainingStack;
    }

    /**
     * Tests only that the component is present, not its value.
     */
    public boolean hasRequiredComponent(ItemStack stack) {
        return stack.getComponents().has(getPurityComponent());
    }

    // Indicator variables defined for scraping behavior
    public boolean scrappingFull = false;
    /**
     * Index of the slot checkSlots last matched, or -1. insertItem reads it right after calling
     * checkSlots, so the two calls must stay in that order.
     */
    private int slotFound = -1;

    /**
     * Scans from slot 0 and stops at the first slot holding the same item with the same
     * components, returning whether that slot is at its max stack size. Returns false, with
     * slotFound left at -1, when nothing matches.
     */
    private boolean checkSlots(ItemStack receivedStack) {
        // Used for scrapping behavior.
        slotFound = -1;
        for (int i = 0; i < items.getSlots(); ++i) {
            ItemStack stackInSlot = items.getStackInSlot(i);
            if (ItemStack.isSameItemSameComponents(stackInSlot, receivedStack)) {
                slotFound = i;
                return stackInSlot.getCount() == stackInSlot.getMaxStackSize();
            }
        }

        return false;
    }

    /**
     * Single inventory shared by the menu and by every caller of getItems or getItemStackHandler.
     */
    private final ItemStackHandler items = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // Marks the entity for saving. On the server the block update that follows carries
            // getUpdateTag data to clients.
            setChanged();

            if (!level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
            }
        }

        @Override
        public int getStackLimit(int slot, @NotNull ItemStack stack) {
            // Lets each slot hold up to the item's own max stack size, ignoring getSlotLimit.
            return stack.getMaxStackSize();
        }

        @Override
        @NotNull
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Only allow stacks with the required purity component.
            if (!hasRequiredComponent(stack)) return stack;

            // Three outcomes. If there is no matching slot, or the match is not full, the base
            // insert runs. If the target is the full matching slot itself, the stack overflows to
            // salvage. Any other slot is refused, so a second stack of the same item and
            // components is never started.
            if (!checkSlots(stack)) {
                // No matching slot exists or the matching slot is not full, the item is added
                return super.insertItem(slot, stack, simulate);
            } else {
                // Case where a slot has been found with the same item and purity type and it is full.
                if (slotFound == slot) {
                    // Inserting into that full slot: try to pass the items to an adjacent salvaging table
                    return checkForSalvage(stack, simulate);
                } else {

                    // Inserting into a different slot while a matching full slot exists, reject the items
                    return stack;
                }

            }
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Valid only when the purity value normalizes to one of the PurityFilters names, so
            // the base insert still refuses a stack whose purity value is not in that list.
            return PurityFilters.getBankForValue(stack, getPurityComponent()) != -1;
        }
    };

    public ItemStackHandler getItemStackHandler() {
        return items;
    }

    public DataComponentType<?> getPurityComponent() {
        // Looks up the registered type with id apotheosis:purity. Before the level is set this
        // returns null, and a null lookup result is retried on the next call.
        if (purityComponent == null && level != null) {
            // Lookup for the Apotheosis purity component
            purityComponent = level.registryAccess().registryOrThrow(Registries.DATA_COMPONENT_TYPE).get(ResourceLocation.fromNamespaceAndPath("apotheosis", "purity"));
        }

        return purityComponent;
    }

    /*
        Slightly increases the rotation every time it is called and returns it for use in the renderer.
     */
    public float getRenderingRotation() {
        // Advances 0.3 degrees per call, so one full turn takes about 1200 calls before wrapping
        // to 0.
        rotation += 0.3f;
        if(rotation >= 360) {
            rotation = 0;
        }

        return rotation;
    }

    public ItemStackHandler getItems() {
        return items;
    }

    // Returns the first stored stack whose purity matches the given value
    public ItemStack getItemForPurity(String purity) {
        for (int i = 0; i < items.getSlots(); i++) {
            ItemStack stack = items.getStackInSlot(i);

            if (!stack.isEmpty()) {
                Object stackPurity = stack.get(getPurityComponent());
                String purityValue = normalizeComponentValue(stackPurity);

                if (purityValue.equals(purity)) {
                    return stack;
                }
            }
        }

        return null;
    }

    /**
     * Strings are kept as given, resource ids reduce to their path, enums to their lower-cased
     * constant name, and anything else to its lower-cased toString; the same rules as in
     * PurityFilters.
     */
    private static String normalizeComponentValue(Object value) {
        if (value instanceof String string) {
            return string;
        }

        if (value instanceof ResourceLocation resource) {
            return resource.getPath();
        }

        if (value instanceof Enum<?> enumValue) {
            return enumValue.name().toLowerCase();
        }

        return value.toString().toLowerCase();
    }

    public GemStorageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GEM_STORAGE.get(), pos, state);
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new GemStorageMenu(id, inv, this);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Order Station");
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, so clients receive the whole inventory and the
        // scraping flag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider pRegistries) {
        return saveWithoutMetadata(pRegistries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", items.serializeNBT(registries));
        tag.putBoolean("autoscrap", enableScraping);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing autoscrap key reads as false, so scraping starts off.
        items.deserializeNBT(registries, tag.getCompound("inventory"));
        enableScraping = tag.getBoolean("autoscrap");
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GemStorageBlockEntity be) {
        // Client ticks return at once; the server path has no per-tick work.
        if (level.isClientSide) return;
    }
}
