/*
 * Block that owns a GemStorageBlockEntity: the game builds the entity through newBlockEntity and
 * runs its static tick through the ticker from getTicker. A use that no held item handles opens
 * the entity's menu on the server. openMenu(be, pos) writes the block position into the opening
 * buffer, which the client-side menu reads back.
 */
package com.peldavo.gemstorage.block;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;
import com.peldavo.gemstorage.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Gem Storage block. Using it on the server opens its block entity's menu.
 */
public class GemStorageBlock extends Block implements EntityBlock {
    public GemStorageBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GemStorageBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The type is checked against the registered one, so the cast of be matches it; there is
        // no side check, so the entity ticks on client and server alike.
        return type == ModBlockEntities.GEM_STORAGE.get()
                ? (tickLevel, pos, tickState, be) -> GemStorageBlockEntity.tick(tickLevel, pos, tickState, (GemStorageBlockEntity) be)
                : null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu, and the client then gets it from the server.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof GemStorageBlockEntity be) {
            player.openMenu(be, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
