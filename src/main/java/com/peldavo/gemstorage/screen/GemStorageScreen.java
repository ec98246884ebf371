/*
 * Client screen that draws the block entity's stored stacks as a 9-column grid, filtered by one
 * purity name chosen with a column of buttons left of the GUI. Each render, tooltip and click
 * rebuilds the visible list from the block entity's item handler, so the only view state kept here
 * is scrollOffset and activePurity. Clicks on grid cells or the storage area send packets to the
 * server carrying the block position and a stack, rather than changing the handler directly. A
 * checkbox below the buttons sets the menu's scrapping flag, and a hit box at the same spot sends
 * the flipped value to the server.
 */
package com.peldavo.gemstorage.screen;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;
import com.peldavo.gemstorage.blockentity.PurityFilters;
import com.peldavo.gemstorage.loaders.GemEntry;
import com.peldavo.gemstorage.menu.GemStorageMenu;
import com.peldavo.gemstorage.network.packets.SyncExtractItemsToServer;
import com.peldavo.gemstorage.network.packets.SyncHandToServer;
import com.peldavo.gemstorage.network.packets.SyncInsertItemsToServer;
import com.peldavo.gemstorage.network.packets.SyncScrappingEnabledToServer;
import com.peldavo.gemstorage.network.packets.SyncSplitExtractItemsToServer;
import com.peldavo.gemstorage.network.packets.SyncSplitHandToServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.PacketDistributor;

public class GemStorageScreen extends AbstractContainerScreen<GemStorageMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("gemstorage", "textures/gui/gem_storage.png");

    /**
     * First grid row shown; getVisibleItems skips rows before it and rows from scrollOffset +
     * maxVisibleRows on.
     */
    private int scrollOffset = 0;
    /**
     * Index into PurityFilters.VALUES of the filter in use; starts at the first value.
     */
    private int activePurity = 0;
    /**
     * The grid has 9 columns and 6 visible rows of 18 px cells, starting at 8,18 from the GUI
     * corner, which the insert hit box in mouseClicked covers.
     */
    private final int maxVisibleRows = 6;
    private final int startX = 8;
    private final int startY = 18;
    private final int spacingX = 18;
    private final int spacingY = 18;
    private final int columns = 9;
    /**
     * Built in init; render anchors the Auto and Scrap labels to its position.
     */
    Checkbox enabledCheckbox;

    public GemStorageScreen(GemStorageMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // 176 by 222 is also the region blitted from the texture in renderBg; super.init centres
        // leftPos and topPos from these.
        this.imageWidth = 176;
        this.imageHeight = 222;
    }

    @Override
    protected void init() {
        // super.init runs first so leftPos and topPos are set before widgets are placed relative
        // to them.
        super.init();
        GemStorageBlockEntity be = this.menu.getBlockEntity();
        // Without a block entity in a level, no filter buttons or checkbox are added.
        if (be == null || be.getLevel() == null) return;

        final int BUTTON_W = 50;
        final int BUTTON_H = 16;
        final int ROW_GAP = 6;        // vertical gap between buttons

        // These locals shadow the grid fields of the same name; they place the button column 65 px
        // left of the GUI.
        int startX = this.leftPos - 65;  // left of GUI
        int startY = this.topPos + 16;

        for (int i = 0; i < PurityFilters.VALUES.length; i++) {
            final int id = i; // must be final for lambda

            // Each button takes 16 px plus a 6 px gap, so button 2 starts at topPos + 16 + 44.
            int y = startY + i * (BUTTON_H + ROW_GAP);

            Button button = Button.builder(
                    Component.literal(PurityFilters.VALUES[id]),
                    b -> {
                        // Only activePurity matters here; the grid picks up the new filter the
                        // next time getVisibleItems runs.
                        activePurity = id;
                        getGemItems();
                    }
            ).bounds(startX, y, BUTTON_W, BUTTON_H).build();

            this.addRenderableWidget(button);
            if (i == 0) this.setInitialFocus(button);
        }


        // Sits 154 px below the first button, the same spot the hit box in mouseClicked tests, and
        // starts from the menu's current scrap state.
        enabledCheckbox = Checkbox.builder(Component.empty(), this.font)
                .pos(startX, startY + 154)  // below the filter buttons
                .selected(menu.isScrapEnabled())
                .onValueChange((box, value) -> menu.setScrappingEnabled(value))
                .build();

        this.addRenderableWidget(enabledCheckbox);
    }



    /**
     * Walks every handler slot in order and keeps non-empty stacks whose purity component, turned
     * into a string, equals the active filter name; entries hold copies, so grid index i is the
     * i-th matching slot.
     */
    public List<GemEntry> getGemItems() {
        List<GemEntry> list = new ArrayList<>();
        ItemStackHandler handler = this.menu.getBlockEntity().getItemStackHandler();

        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                Object purity = stack.get(menu.getBlockEntity().getPurityComponent());
                // Comparison is exact, so filter names must match the form normalizeComponentValue
                // produces, such as a lowercased enum name.
                String purityValue = normalizeComponentValue(purity);
                if (purityValue.equals(PurityFilters.VALUES[activePurity])) {
                    list.add(new GemEntry(stack.copy()));
                }
            }
        }
        return list;
    }

    /**
     * Strings pass unchanged, resource locations give only their path, enums their lowercased
     * name, and anything else its lowercased toString; an enum constant HIGH becomes "high".
     */
    private static String normalizeComponentValue(Object value) {
        if (value instanceof String s) return s;
        if (value instanceof ResourceLocation rl) return rl.getPath();
        if (value instanceof Enum<?> e) return e.name().toLowerCase();
        return value.toString().toLowerCase();
    }

    /**
     * A filtered entry with the absolute screen position of its 16 px cell's top-left corner.
     */
    public record DisplayedItem(GemEntry entry, int x, int y) {}

    /**
     * Lays entries out row-major: index 20 gives column 2 and row 2, drawn at leftPos + 8 + 36 and
     * topPos + 18 + 36 when scrollOffset is 0.
     */
    private List<DisplayedItem> getVisibleItems() {
        List<DisplayedItem> visible = new ArrayList<>();
        List<GemEntry> items = getGemItems();

        for (int i = 0; i < items.size(); i++) {
            int col = i % columns;
            int row = i / columns;

            if (row < scrollOffset || row >= scrollOffset + maxVisibleRows) continue;

            int drawX = this.leftPos + startX + col * spacingX;
            int drawY = this.topPos + startY + (row - scrollOffset) * spacingY;

            visible.add(new DisplayedItem(items.get(i), drawX, drawY));
        }

        return visible;
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // renderLabels draws relative to the GUI corner, so the title sits at 8,6 and the
        // inventory label at 8,115.
        guiGraphics.drawString(this.font, this.title, 8, 6, 4210752, false);
        guiGraphics.drawString(this.font, this.playerInventoryTitle, 8, 115, 4210752, false);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Stored stacks are drawn here, over the background, at absolute positions because
        // renderBg is not shifted to the GUI corner.
        graphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight); // Draw GUI background

        for(DisplayedItem di : getVisibleItems()) {
            graphics.renderItem(di.entry().getItem(), di.x(), di.y());
            // Adds the count overlay and other decorations on top of each item.
            graphics.renderItemDecorations(this.font, di.entry().getItem(), di.x(), di.y());
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws background, widgets and slots; the tooltip and checkbox labels are
        // drawn afterwards so they end up above them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        renderGemTooltip(guiGraphics, mouseX, mouseY);

        int textX = enabledCheckbox.getX() + 24;
        int textY = enabledCheckbox.getY();

        // The two label lines sit 24 px right of the checkbox, the second 8 px below the first.
        guiGraphics.drawString(this.font, "Auto", textX, textY, 0xFFFFFF);
        guiGraphics.drawString(this.font, "Scrap", textX, textY + 8, 0xFFFFFF);
    }

    /**
     * A hovered grid cell takes priority; only if none is hovered does a hovered menu slot supply
     * the stack, and nothing is drawn when neither has an item.
     */
    private void renderGemTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        List<Component> tooltip = new ArrayList<>();
        ItemStack copyItem = ItemStack.EMPTY;

        for (DisplayedItem di : getVisibleItems()) {
            if (isMouseOver(mouseX, mouseY, di.x(), di.y(), 16, 16)) {
                copyItem = di.entry().getItem().copy();
                break;
            }
        }

        if (copyItem.isEmpty()) {
            Slot hovered = this.hoveredSlot;
            if (hovered != null && hovered.hasItem()) {
                // Not copied here; the stack is only read to build its tooltip lines.
                copyItem = hovered.getItem();
            }
        }

        if (copyItem.isEmpty()) return;


        tooltip.addAll(copyItem.getTooltipLines(
                Item.TooltipContext.of(Minecraft.getInstance().level), this.minecraft.player,
                this.minecraft.options.advancedItemTooltips ? TooltipFlag.ADVANCED : TooltipFlag.NORMAL
        ));


        graphics.renderTooltip(this.font, tooltip, Optional.empty(), mouseX, mouseY);
    }

    /**
     * Both edges are inclusive, so a 16 px box at x 8 accepts x from 8 through 24.
     */
    public static boolean isMouseOver(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width &&
                mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (DisplayedItem di : getVisibleItems()) {
            if (isMouseOver(mouseX, mouseY, di.x(), di.y(), 16, 16)) {
                GemEntry item = di.entry();

                // Left-click
                if (button == 0) {
                    ItemStack copyItem = item.getItem().copy();
                    if (hasShiftDown()) {
                        PacketDistributor.sendToServer(new SyncExtractItemsToServer(
                                this.menu.getBlockEntity().getBlockPos(),
                                copyItem
                        ));
                    } else if (this.menu.player.containerMenu.getCarried().isEmpty()) {
                        PacketDistributor.sendToServer(new SyncHandToServer(
                                this.menu.getBlockEntity().getBlockPos(),
                                copyItem
                        ));
                    } else {
                        PacketDistributor.sendToServer(new SyncInsertItemsToServer(
                                this.menu.getBlockEntity().getBlockPos(),
                                this.menu.player.containerMenu.getCarried()
                        ));
                        // Returning here keeps the storage-area check below from sending a second
                        // insert packet for the same click.
                        return true;
                    }
                    // Stops scanning cells; control still reaches the storage-area and checkbox
                    // checks below.
                    break;
                }

                // Right-click
                if (button == 1) {
                    ItemStack copyItem = item.getItem().copy();
                    // Halving rounds up, so 1 stays 1.
                    copyItem.setCount((copyItem.getCount() + 1) / 2); // Only half the stack

                    if (hasShiftDown()) {
                        PacketDistributor.sendToServer(new SyncSplitExtractItemsToServer(
                                this.menu.getBlockEntity().getBlockPos(),
                                copyItem
                        ));
                        break;
                    } else if (this.menu.player.containerMenu.getCarried().isEmpty()) {
                        PacketDistributor.sendToServer(new SyncSplitHandToServer(
                                this.menu.getBlockEntity().getBlockPos(),
                                copyItem
                        ));
                        // A right-click while carrying matches neither branch, so it falls through
                        // to the storage-area check below.
                        break;
                    }
                }
            }
        }

        // Clicking inside the storage area while carrying an item inserts it into the block
        if (isMouseOver(mouseX, mouseY, this.leftPos + startX, this.topPos + startY, columns * spacingX, maxVisibleRows * spacingY)) {
            if (!this.menu.player.containerMenu.getCarried().isEmpty()) {
                PacketDistributor.sendToServer(new SyncInsertItemsToServer(
                        this.menu.getBlockEntity().getBlockPos(),
                        this.menu.player.containerMenu.getCarried()
                ));
            }
        }

        // Same 16 px square as enabledCheckbox; flips the menu's flag and sends the new value with
        // the block position.
        if (isMouseOver(mouseX, mouseY, this.leftPos - 65, this.topPos + 16 + 154 , 16, 16)) {
            menu.setScrappingEnabled(!menu.scrappingEnabled);
            PacketDistributor.sendToServer(new SyncScrappingEnabledToServer(
                    menu.getBlockEntity().getBlockPos(),
                    menu.isScrapEnabled()
            ));
        }

        // Passing the click on lets widgets and slots handle it too; the result comes from there
        // unless the left-click insert returned early.
        return super.mouseClicked(mouseX, mouseY, button);
    }



}
