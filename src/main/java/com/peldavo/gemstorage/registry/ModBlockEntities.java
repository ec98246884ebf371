/*
 * Registers the gem storage block entity type under the gemstorage namespace with a deferred
 * register, whose entries take effect only after register passes it the mod event bus.
 */
package com.peldavo.gemstorage.registry;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "gemstorage");

    /**
     * The supplier runs at registration time, binding GemStorageBlockEntity::new to the gem
     * storage block, so that block's holder must resolve by then; build receives null as its data
     * type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GemStorageBlockEntity>> GEM_STORAGE =
            BLOCK_ENTITIES.register("gem_storage",
                    () -> BlockEntityType.Builder.of(GemStorageBlockEntity::new, ModBlocks.GEM_STORAGE.get())
                            .build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }

}
