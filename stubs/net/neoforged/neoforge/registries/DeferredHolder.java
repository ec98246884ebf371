// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    final ResourceLocation id;
    private T value;
    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }
    void bind(T value) { this.value = value; }
    public T get() {
        // NeoForge throws NullPointerException here; this stub throws IllegalStateException.
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + id);
        return value;
    }
    public R value() { return get(); }
}
