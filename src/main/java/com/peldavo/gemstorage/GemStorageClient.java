/*
 * Client-only entry: its constructor subscribes registerScreens, which on RegisterMenuScreensEvent
 * binds the storage menu type to GemStorageScreen, so opening a menu of that type shows this
 * screen.
 */
package com.peldavo.gemstorage;

import com.peldavo.gemstorage.registry.ModMenus;
import com.peldavo.gemstorage.screen.GemStorageScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client entry class: registers the Order Station screen for the menu type.
 */
@Mod(value = "gemstorage", dist = Dist.CLIENT)
public class GemStorageClient {
    public GemStorageClient(IEventBus modEventBus) {
        modEventBus.addListener(GemStorageClient::registerScreens);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // The holder is read inside the event, when the menu registry is already filled, and not
        // in the constructor, where it would still be unbound.
        event.register(ModMenus.GEM_STORAGE.get(), GemStorageScreen::new);
    }
}
