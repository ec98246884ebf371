// Stand-in for Apotheosis's salvaging table: one slot.
package dev.shadowsoffire.apotheosis.affix.salvaging;

import dev.shadowsoffire.apotheosis.Apoth;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class SalvagingTableTile extends BlockEntity {
    /**
     * Never saved here, while Apotheosis's table saves its contents.
     */
    public final ItemStackHandler output = new ItemStackHandler(1);
    public SalvagingTableTile(BlockPos pos, BlockState state) { super(Apoth.Tiles.SALVAGING_TABLE.get(), pos, state); }
}
