// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    /**
     * Creates an empty registry for an unknown key rather than throwing.
     */
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return Registry.of(key); }
}
