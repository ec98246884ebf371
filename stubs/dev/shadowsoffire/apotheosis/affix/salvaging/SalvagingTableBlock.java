// Stand-in for Apotheosis's salvaging table block.
package dev.shadowsoffire.apotheosis.affix.salvaging;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Has no use action here, while Apotheosis's table opens its salvaging menu.
 */
public class SalvagingTableBlock extends Block implements EntityBlock {
    public SalvagingTableBlock(Properties properties) { super(properties); }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SalvagingTableTile(pos, state); }
}
