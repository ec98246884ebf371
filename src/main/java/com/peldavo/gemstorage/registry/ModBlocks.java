/*
 * Deferred block register for the gemstorage namespace with its single block. register(eventBus)
 * must run on the mod bus before block registration, so that the supplier is called then; after
 * that, GEM_STORAGE.get() yields the block.
 */
package com.peldavo.gemstorage.registry;

import com.peldavo.gemstorage.block.GemStorageBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    /**
     * Blocks are registered before block entity types, so ModBlockEntities can name GEM_STORAGE.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "gemstorage");

    /**
     * Registered as gemstorage:gem_storage with default block properties.
     */
    public static final DeferredHolder<Block, GemStorageBlock> GEM_STORAGE =
            BLOCKS.register("gem_storage",
                    () -> new GemStorageBlock(BlockBehaviour.Properties.of()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

}
