/*
 * Maps an item's purity component value to its position in a fixed list of six names. It gives -1
 * when the stack lacks the component or the value is not in the list.
 */
package com.peldavo.gemstorage.blockentity;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class PurityFilters {
    public static final String[] VALUES = {
            "cracked",
            "chipped",
            "flawed",
            "normal",
            "flawless",
            "perfect"
    };

    /**
     * E.g. a value that normalizes to flawed gives 2. Normalization lower-cases enum names and
     * toString results and keeps only the path of a resource id.
     */
    public static int getBankForValue(ItemStack stack, DataComponentType<?> value) {
        // Read the Apotheosis purity value from the ItemStack
        Object purity = stack.get(value);

        if (purity == null) return -1;
        String normalized = normalizeComponentValue(purity);

        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(normalized)) {
                return i;
            }
        }
        return -1;
    }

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
}
