// Stand-in for Minecraft's GuiGraphics: records each draw.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> draws = new ArrayList<>();
    private int offsetX;
    private int offsetY;
    /** Moves later draws, as the game's pose stack does for a screen's labels. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "/assets/" + texture.namespace() + "/" + texture.getPath();
        // Throws on a missing texture file, where the game would draw its missing-texture pattern.
        if (GuiGraphics.class.getResource(path) == null) throw new IllegalStateException("Missing texture " + texture);
        draws.add("texture " + texture + " at " + at(x, y) + " size " + width + "x" + height);
    }
    public void renderItem(ItemStack stack, int x, int y) { draws.add("item " + stack + " at " + at(x, y)); }
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // No durability bar or cooldown overlay is drawn, unlike in the game.
        if (stack.getCount() > 1) draws.add("count " + stack.getCount() + " at " + at(x, y));
    }
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color);
    }
    public int drawString(Font font, String text, int x, int y, int color) {
        draws.add("text '" + text + "' at " + at(x, y));
        return x + font.width(text);
    }
    public void renderTooltip(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
        draws.add("tooltip " + lines + " at " + at(x, y));
    }
    private String at(int x, int y) { return (x + offsetX) + "," + (y + offsetY); }
}
