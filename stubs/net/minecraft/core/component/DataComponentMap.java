// Stand-in for Minecraft's DataComponentMap: the components an item stack holds.
package net.minecraft.core.component;

public interface DataComponentMap {
    boolean has(DataComponentType<?> type);
}
