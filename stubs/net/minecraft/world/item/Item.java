// Stand-in for Minecraft's Item: stacks to 64.
package net.minecraft.world.item;

import net.minecraft.world.level.Level;

public class Item {
    public Item(Properties properties) {
    }
    /**
     * Always 64, since Properties set no size here.
     */
    public int getDefaultMaxStackSize() { return 64; }
    public static class Properties {
    }
    public record TooltipContext(Level level) {
        public static TooltipContext of(Level level) { return new TooltipContext(level); }
    }
}
