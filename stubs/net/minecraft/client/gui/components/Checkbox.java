// Stand-in for Minecraft's Checkbox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private final Font font;
    private boolean selected;
    private OnValueChange onValueChange = (checkbox, value) -> { };
    private Checkbox(Component message, Font font) {
        // Width is only the box size here, while Minecraft's checkbox also counts its label's
        // width, so clicks on the label miss.
        super(font.lineHeight + 8, message);
        this.font = font;
    }
    public static Builder builder(Component message, Font font) { return new Builder(new Checkbox(message, font)); }
    public boolean selected() { return selected; }
    public void onClick(double mouseX, double mouseY) {
        selected = !selected;
        onValueChange.onValueChange(this, selected);
    }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, (selected ? "[x]" : "[ ]") + message.getString(), x, y, 0xFFFFFF);
    }
    public interface OnValueChange {
        void onValueChange(Checkbox checkbox, boolean value);
    }
    public record Builder(Checkbox checkbox) {
        public Builder pos(int x, int y) {
            checkbox.x = x;
            checkbox.y = y;
            return this;
        }
        public Builder selected(boolean selected) {
            checkbox.selected = selected;
            return this;
        }
        public Builder onValueChange(OnValueChange onValueChange) {
            checkbox.onValueChange = onValueChange;
            return this;
        }
        public Checkbox build() { return checkbox; }
    }
}
