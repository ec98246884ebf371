// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    /** The host's shift key. */
    public static boolean shiftKeyDown;
    protected final T menu;
    protected final Component title;
    protected final Component playerInventoryTitle = Component.literal("Inventory");
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    public int width;
    public int height;
    protected Font font;
    protected Minecraft minecraft;
    protected Slot hoveredSlot;
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private AbstractWidget focused;
    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
        this.title = title;
    }
    public T getMenu() { return menu; }
    public Component getTitle() { return title; }
    /**
     * Reads the settable shiftKeyDown flag rather than polling the keyboard as Minecraft does.
     */
    public static boolean hasShiftDown() { return shiftKeyDown; }
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }
    protected <W extends AbstractWidget> W addRenderableWidget(W widget) {
        renderables.add(widget);
        return widget;
    }
    protected void setInitialFocus(AbstractWidget widget) { focused = widget; }
    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
    protected abstract void renderLabels(GuiGraphics graphics, int mouseX, int mouseY);
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
        renderables.forEach(widget -> widget.render(graphics, mouseX, mouseY, partialTick));
        hoveredSlot = findSlot(mouseX, mouseY);
        for (Slot slot : menu.slots) {
            if (slot.isActive() && slot.hasItem()) {
                graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
                graphics.renderItemDecorations(font, slot.getItem(), leftPos + slot.x, topPos + slot.y);
            }
        }
        graphics.translate(leftPos, topPos);
        renderLabels(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
    }
    /** Widgets first; else the slot under the mouse is clicked through the menu, moved with shift. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : renderables) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        Slot slot = findSlot(mouseX, mouseY);
        // A click on no slot does nothing here, whereas Minecraft throws the carried stack when
        // the click is outside the panel.
        if (slot == null) return false;
        menu.clicked(slot.index, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP, minecraft.player);
        return true;
    }
    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x;
            double y = mouseY - topPos - slot.y;
            // The hit box is exactly 16 by 16; Minecraft's hover test adds a one-pixel margin on
            // each side.
            if (slot.isActive() && x >= 0 && x < 16 && y >= 0 && y < 16) return slot;
        }
        return null;
    }
}
