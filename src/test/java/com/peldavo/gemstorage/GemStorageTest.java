/*
 * End-to-end JUnit tests of the Order Station. boot wires the mod bus once, each test gets a new
 * level, player and open screen, and clicks go to the screen at fixed pixel positions. Assertions
 * read the storage, carried stack, inventory, saved tags and recorded draw strings.
 */
package com.peldavo.gemstorage;

import static example.OrderStationExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;
import com.peldavo.gemstorage.blockentity.PurityFilters;
import com.peldavo.gemstorage.loaders.GemEntry;
import com.peldavo.gemstorage.menu.GemStorageMenu;
import com.peldavo.gemstorage.registry.ModBlockEntities;
import com.peldavo.gemstorage.registry.ModBlocks;
import com.peldavo.gemstorage.registry.ModMenus;
import com.peldavo.gemstorage.screen.GemStorageScreen;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apotheosis.affix.salvaging.SalvagingTableTile;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The screen sits at 125,9: grid at 133,27, purity buttons at 60,25 every 22 px, scrap box at 60,179, hotbar at 133,194.
class GemStorageTest {
    private Player player;
    private GemStorageScreen screen;
    private GemStorageMenu menu;
    private GemStorageBlockEntity be;
    private ItemStackHandler storage;

    @BeforeAll
    static void bootMod() throws ReflectiveOperationException {
        boot();
    }

    @BeforeEach
    void openOrderStation() {
        // The shift flag is static, so without this reset a shifted test would leak into the next
        // one.
        AbstractContainerScreen.shiftKeyDown = false;
        player = enterWorld();
        useStorage(player);
        screen = (GemStorageScreen) Minecraft.getInstance().screen;
        menu = screen.getMenu();
        be = menu.getBlockEntity();
        storage = be.getItemStackHandler();
    }

    private void click(int x, int y, int button) {
        screen.mouseClicked(x, y, button);
        // Handles what the click sent, so the server-side effect is in place before the test
        // checks it.
        PacketDistributor.handleSent();
    }

    private List<String> render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, 0);
        return graphics.draws;
    }

    private static ItemStack plainGem(int count) {
        return new ItemStack(Apoth.Items.GEM.get(), count);
    }

    /**
     * ItemStack has no value equality, so stacks compare by text such as 5x [gem, purity: flawed],
     * which covers count, item and purity.
     */
    private static void assertStack(ItemStack expected, ItemStack actual) {
        assertEquals(expected.toString(), actual.toString());
    }

    @Test
    void loadingRegistersContentPayloadsAndScreen() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("gemstorage", "gem_storage");
        RegistryAccess registries = player.level().registryAccess();
        assertSame(ModBlocks.GEM_STORAGE.get(), registries.registryOrThrow(Registries.BLOCK).get(id));
        assertSame(ModBlockEntities.GEM_STORAGE.get(), registries.registryOrThrow(Registries.BLOCK_ENTITY_TYPE).get(id));
        assertSame(ModMenus.GEM_STORAGE.get(), registries.registryOrThrow(Registries.MENU).get(id));
        // Exactly six serverbound payload types; adding or removing one changes this count.
        assertEquals(6, PayloadRegistrar.TO_SERVER.size());
        assertInstanceOf(GemStorageScreen.class, MenuScreens.create(menu, player.getInventory(), Component.empty()));
    }

    @Test
    void usingTheBlockOpensTheOrderStationShowingAutoScrap() {
        // Set before opening again, since the menu copies the flag from the block entity when it
        // is built.
        be.setScrapEnabled(true);
        useStorage(player);
        screen = (GemStorageScreen) Minecraft.getInstance().screen;
        assertEquals("Order Station", screen.getTitle().getString());
        assertSame(player.containerMenu, screen.getMenu());
        assertSame(be, screen.getMenu().getBlockEntity());
        assertTrue(render(0, 0).contains("text '[x]' at 60,179"));
    }

    @Test
    void shiftClickInTheInventoryStoresPurityGemsOnly() {
        player.getInventory().setItem(0, gem(Purity.FLAWED, 5));
        player.getInventory().setItem(1, plainGem(3));
        AbstractContainerScreen.shiftKeyDown = true;
        // Hotbar slot 0 sits at 125+8, 9+185 = 133,194, so 134,195 hits it and 152,195 hits slot
        // 1, one 18 px step to the right.
        click(134, 195, 0);
        click(152, 195, 0);
        assertStack(gem(Purity.FLAWED, 5), storage.getStackInSlot(0));
        assertTrue(player.getInventory().getItem(0).isEmpty());
        // The storage refuses a gem with no purity, so the plain stack stays where it was.
        assertStack(plainGem(3), player.getInventory().getItem(1));
        assertTrue(storage.getStackInSlot(1).isEmpty());
    }

    @Test
    void gridClickMergesTheCarriedStackIntoItsMatch() {
        storage.insertItem(0, gem(Purity.FLAWED, 5), false);
        menu.setCarried(gem(Purity.FLAWED, 3));
        click(135, 29, 0);
        // With 135,29 in the first grid cell, the 5 stored and the 3 carried merge into slot 0 as
        // 8 instead of filling slot 1.
        assertStack(gem(Purity.FLAWED, 8), storage.getStackInSlot(0));
        assertTrue(storage.getStackInSlot(1).isEmpty());
        assertTrue(menu.getCarried().isEmpty());
    }

    @Test
    void insertClickStoresAFittingStackAndLeavesARefusedOneInHand() {
        menu.setCarried(plainGem(4));
        click(135, 29, 0);
        assertStack(plainGem(4), menu.getCarried());
        assertTrue(storage.getStackInSlot(0).isEmpty());
        menu.setCarried(gem(Purity.FLAWED, 5));
        click(135, 29, 0);
        assertTrue(menu.getCarried().isEmpty());
        assertStack(gem(Purity.FLAWED, 5), storage.getStackInSlot(0));
    }

    @Test
    void purityButtonShowsOnlyThatPurityInNineColumnsWithTooltip() {
        // Slots 0 to 9 hold flawed gems of 1 to 10, and slot 10 holds a perfect one that the
        // filter must hide.
        for (int i = 0; i < 10; i++) storage.setStackInSlot(i, gem(Purity.FLAWED, i + 1));
        storage.setStackInSlot(10, gem(Purity.PERFECT, 1));
        // Third button: y = 25 + 2 * 22 = 69, clicked one pixel in; FLAWED is ordinal 2.
        click(61, 26 + 2 * 22, 0);
        List<String> draws = render(134, 28);
        // A draw at the off-screen storage slots (-10000 plus the 125,9 offset) has a minus sign,
        // so only grid items remain.
        List<String> grid = draws.stream().filter(d -> d.startsWith("item") && !d.contains("-")).toList();
        assertEquals(10, grid.size(), grid.toString());
        assertTrue(grid.contains("item 1x [gem, purity: flawed] at 133,27"));
        // Nine 18 px columns: 133 + 8 * 18 = 277, then the tenth wraps to y 45.
        assertTrue(grid.contains("item 9x [gem, purity: flawed] at 277,27"));
        assertTrue(grid.contains("item 10x [gem, purity: flawed] at 133,45"));
        assertTrue(draws.contains("tooltip [gem, purity: flawed] at 134,28"));
    }

    @Test
    void clickOnAShownGemCarriesHalfOrAll() {
        storage.insertItem(0, gem(Purity.CRACKED, 10), false);
        // Right-click takes half: 10 splits into 5 carried and 5 stored.
        click(135, 29, 1);
        assertStack(gem(Purity.CRACKED, 5), menu.getCarried());
        assertStack(gem(Purity.CRACKED, 5), storage.getStackInSlot(0));
        menu.setCarried(ItemStack.EMPTY);
        click(135, 29, 0);
        assertStack(gem(Purity.CRACKED, 5), menu.getCarried());
        assertTrue(storage.getStackInSlot(0).isEmpty());
    }

    @Test
    void shiftClickOnAShownGemMovesHalfOrAllToTheInventory() {
        storage.insertItem(0, gem(Purity.CRACKED, 10), false);
        AbstractContainerScreen.shiftKeyDown = true;
        // Shift with right-click moves half, 5, into inventory slot 0; shift with left-click then
        // moves the other 5, merging to 10.
        click(135, 29, 1);
        assertStack(gem(Purity.CRACKED, 5), player.getInventory().getItem(0));
        click(135, 29, 0);
        assertStack(gem(Purity.CRACKED, 10), player.getInventory().getItem(0));
        assertTrue(storage.getStackInSlot(0).isEmpty());
        storage.insertItem(0, gem(Purity.CRACKED, 4), false);
        // All 36 inventory slots are full of plain gems, so nothing from storage fits.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, plainGem(64));
        click(135, 29, 1);
        click(135, 29, 0);
        // With no room, both halves of 4, 2 and 2, are dropped in click order.
        assertEquals(List.of(gem(Purity.CRACKED, 2), gem(Purity.CRACKED, 2)).toString(), player.dropped.toString());
    }

    @Test
    void scrapBoxSetsAutoScrapWhichIsSaved() {
        click(61, 180, 0);
        assertTrue(menu.isScrapEnabled());
        assertTrue(be.getScrapEnabled());
        assertTrue(be.saveWithoutMetadata(player.level().registryAccess()).getBoolean("autoscrap"));
    }

    @Test
    void overflowOfAFullStackGoesToTheSalvagingTableWithAutoScrapOnly() {
        SalvagingTableTile table = (SalvagingTableTile) player.level().getBlockEntity(STORAGE_POS.relative(Direction.EAST));
        storage.insertItem(0, gem(Purity.FLAWED, 64), false);
        menu.setCarried(gem(Purity.FLAWED, 10));
        click(135, 29, 0);
        // With auto-scrap off, the carried 10 stay in hand and the table's slot stays empty.
        assertStack(gem(Purity.FLAWED, 10), menu.getCarried());
        assertTrue(table.output.getStackInSlot(0).isEmpty());

        // Set on the block entity, not through the menu, yet the next click still routes the
        // overflow.
        be.setScrapEnabled(true);
        click(135, 29, 0);
        assertTrue(menu.getCarried().isEmpty());
        menu.setCarried(gem(Purity.FLAWED, 60));
        click(135, 29, 0);
        // The table's slot fills from 10 to 64 by taking 54 of the 60; 60 - 54 = 6 stay in hand,
        // and scrappingFull is set.
        assertStack(gem(Purity.FLAWED, 64), table.output.getStackInSlot(0));
        assertStack(gem(Purity.FLAWED, 6), menu.getCarried());
        assertTrue(be.scrappingFull);
    }

    @Test
    void savedDataAndUpdatePacketKeepStacksAndAutoScrap() {
        storage.insertItem(3, gem(Purity.NORMAL, 7), false);
        be.setScrapEnabled(true);
        RegistryAccess registries = player.level().registryAccess();
        CompoundTag update = ((ClientboundBlockEntityDataPacket) be.getUpdatePacket()).getTag();
        for (CompoundTag tag : List.of(be.saveWithoutMetadata(registries), update)) {
            GemStorageBlockEntity loaded = new GemStorageBlockEntity(STORAGE_POS, be.getBlockState());
            loaded.loadWithComponents(tag, registries);
            assertStack(gem(Purity.NORMAL, 7), loaded.getItemStackHandler().getStackInSlot(3));
            assertTrue(loaded.getScrapEnabled());
        }
    }

    @Test
    void itemForPurityIsTheFirstStoredStackOfIt() {
        storage.setStackInSlot(1, gem(Purity.FLAWLESS, 4));
        storage.setStackInSlot(2, gem(Purity.FLAWLESS, 6));
        // The first match in slot order wins, slot 1 with 4 over slot 2 with 6, and the purity is
        // named in lower case.
        assertStack(gem(Purity.FLAWLESS, 4), be.getItemForPurity("flawless"));
        assertNull(be.getItemForPurity("perfect"));
    }

    @Test
    void renderingRotationAdvancesAndWrapsAt360() {
        // The first call already returns 0.3, so each call advances the angle by 0.3 before
        // returning it.
        assertEquals(0.3f, be.getRenderingRotation(), 1e-6);
        int calls = 1;
        while (be.getRenderingRotation() != 0 && calls < 2000) calls++;
        // 360 / 0.3 = 1200 calls to wrap to 0; the delta of 2 allows for float rounding.
        assertEquals(1200, calls, 2);
    }

    @Test
    void gemEntryCodecsGiveBackAnEqualStack() {
        GemEntry entry = new GemEntry(gem(Purity.PERFECT, 3));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        // Both the buffer round trip through the stream codec and the Tag round trip must give
        // back the same stack.
        GemEntry.STREAM_CODEC.encode(buf, entry);
        assertStack(entry.getItem(), GemEntry.STREAM_CODEC.decode(buf).getItem());
        assertStack(entry.getItem(), GemEntry.CODEC.decode(GemEntry.CODEC.encode(entry)).getItem());
    }

    @Test
    void insertItemRefusesNoPurityAndRoutesAFullMatchToSalvage() {
        // A gem without purity is refused whole and returned as it was.
        assertStack(plainGem(2), storage.insertItem(0, plainGem(2), false));
        // A simulated insert reports the gems as taken but leaves the slot empty.
        assertTrue(storage.insertItem(0, gem(Purity.FLAWED, 5), true).isEmpty());
        assertTrue(storage.getStackInSlot(0).isEmpty());
        storage.insertItem(0, gem(Purity.FLAWED, 64), false);
        be.setScrapEnabled(true);
        // A full matching stack in slot 0 does not make slot 1 route to salvage: all 3 come back.
        assertStack(gem(Purity.FLAWED, 3), storage.insertItem(1, gem(Purity.FLAWED, 3), false));
        // Inserting into the full slot itself sends the 3 on and returns empty, with slot 0
        // staying at 64.
        assertTrue(storage.insertItem(0, gem(Purity.FLAWED, 3), false).isEmpty());
        assertStack(gem(Purity.FLAWED, 64), storage.getStackInSlot(0));
    }

    @Test
    void bankForValueIsTheListedIndexOrMinusOne() {
        for (Purity purity : Purity.values()) {
            // Each purity's bank equals its ordinal, so banks follow the Purity order from CRACKED
            // to PERFECT, and a stack without purity gets -1.
            assertEquals(purity.ordinal(), PurityFilters.getBankForValue(gem(purity, 1), Apoth.Components.PURITY.get()));
        }
        assertEquals(-1, PurityFilters.getBankForValue(plainGem(1), Apoth.Components.PURITY.get()));
    }
}
