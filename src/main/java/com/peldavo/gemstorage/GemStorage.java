package com.peldavo.gemstorage;

import com.peldavo.gemstorage.network.GemStorageNetworking;
import com.peldavo.gemstorage.registry.ModBlockEntities;
import com.peldavo.gemstorage.registry.ModBlocks;
import com.peldavo.gemstorage.registry.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Entry class: hands the registers and the payload registration to the mod event bus.
 */
@Mod("gemstorage")
public class GemStorage {
    public GemStorage(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        modEventBus.addListener(GemStorageNetworking::registerNetworking);
    }
}
