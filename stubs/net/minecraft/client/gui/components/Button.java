// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;
    private Button(Component message, OnPress onPress) {
        // Size starts at zero, unlike the real builder's 150 by 20, so this button takes clicks
        // only after bounds is called.
        super(0, message);
        this.onPress = onPress;
    }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }
    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(Minecraft.getInstance().font, "[" + message.getString() + "]", x, y, 0xFFFFFF);
    }
    public interface OnPress {
        void onPress(Button button);
    }
    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }
        public Button build() { return button; }
    }
}
