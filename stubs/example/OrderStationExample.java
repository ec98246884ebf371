// The start: plays the game's part and prints what the Order Station draws.
package example;

import com.peldavo.gemstorage.*;
import com.peldavo.gemstorage.registry.ModBlocks;

import dev.shadowsoffire.apotheosis.*;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class OrderStationExample {
    public static final BlockPos STORAGE_POS = new BlockPos(0, 64, 0);
    /** Constructs the client's @Mod classes on a new mod bus, then posts the registration events in the game's order. */
    public static void boot() throws ReflectiveOperationException {
        IEventBus bus = BusBuilder.builder().build();
        for (Class<?> modClass : List.of(Apotheosis.class, GemStorage.class, GemStorageClient.class)) {
            if (List.of(modClass.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT)) {
                // Mod classes come from this fixed list, while the game discovers @Mod classes in
                // the loaded mod files.
                modClass.getConstructor(IEventBus.class).newInstance(bus);
            }
        }
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK,
                Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU)) {
            // Posts RegisterEvent for only these five registries, while the game fires it for
            // every registry.
            bus.post(new RegisterEvent(key));
        }
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new RegisterPayloadHandlersEvent());
        bus.post(new RegisterMenuScreensEvent());
    }
    /** A new level with a Gem Storage block and a salvaging table east of it, and the player in it. */
    public static Player enterWorld() {
        Level level = new Level();
        level.setBlock(STORAGE_POS, ModBlocks.GEM_STORAGE.get().defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(STORAGE_POS.relative(Direction.EAST), Apoth.Blocks.SALVAGING_TABLE.get().defaultBlockState(), Block.UPDATE_ALL);
        Player player = new Player(level);
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().player = player;
        return player;
    }
    public static ItemStack gem(Purity purity, int count) {
        ItemStack gem = new ItemStack(Apoth.Items.GEM.get(), count);
        gem.set(Apoth.Components.PURITY.get(), purity);
        return gem;
    }
    public static void useStorage(Player player) {
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, STORAGE_POS, false);
        // Calls the block state's use directly, skipping the game's interaction path, such as
        // reach checks and trying the held item's use first.
        player.level().getBlockState(STORAGE_POS).useWithoutItem(player.level(), player, hit);
    }
    public static void main(String[] args) throws ReflectiveOperationException {
        boot();
        Player player = enterWorld();
        player.getInventory().add(gem(Purity.FLAWED, 5));
        player.getInventory().add(gem(Purity.PERFECT, 2));
        useStorage(player);
        player.level().tickBlockEntities();
        AbstractContainerScreen<?> screen = Minecraft.getInstance().screen;
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        System.out.println("Opened screen: " + screen.getTitle());
        graphics.draws.forEach(System.out::println);
    }
}
