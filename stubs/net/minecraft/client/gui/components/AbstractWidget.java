// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected final Component message;
    protected AbstractWidget(int size, Component message) {
        this.width = size;
        this.height = size;
        this.message = message;
    }
    public int getX() { return x; }
    public int getY() { return y; }
    public abstract void onClick(double mouseX, double mouseY);
    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Ignores active and visible state and plays no click sound, unlike Minecraft's widget.
        boolean inside = button == 0 && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (inside) onClick(mouseX, mouseY);
        return inside;
    }
}
