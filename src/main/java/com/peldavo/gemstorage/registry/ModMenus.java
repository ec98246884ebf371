/*
 * Registers the gem storage menu type under the gemstorage namespace; IMenuTypeExtension.create
 * lets the GemStorageMenu constructor also receive a buffer of extra data sent when the menu
 * opens.
 */
package com.peldavo.gemstorage.registry;

import com.peldavo.gemstorage.menu.GemStorageMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "gemstorage");

    public static final Supplier<MenuType<GemStorageMenu>> GEM_STORAGE =
            MENUS.register("gem_storage",
                    () -> IMenuTypeExtension.create(GemStorageMenu::new));

    /**
     * Hands the deferred register to the mod event bus; until then GEM_STORAGE cannot be resolved.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
