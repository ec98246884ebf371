// Stand-in for Minecraft's Player: one player serving as both sides.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public final List<ItemStack> dropped = new ArrayList<>(); // what drop threw on the ground
    public Player(Level level) { this.level = level; }
    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }
    public void drop(ItemStack stack, boolean includeThrowerName) { dropped.add(stack); }
    // The server's menu names the type; the client's, built from the pos, is the one in use on both sides.
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        int id = 1;
        AbstractContainerMenu serverMenu = provider.createMenu(id, inventory, this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        buf.writeBlockPos(pos);
        containerMenu = serverMenu.getType().create(id, inventory, buf);
        Minecraft.getInstance().setScreen(MenuScreens.create(containerMenu, inventory, provider.getDisplayName()));
        return OptionalInt.of(id);
    }
}
