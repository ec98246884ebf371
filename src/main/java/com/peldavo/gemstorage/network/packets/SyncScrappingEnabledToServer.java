/*
 * Client-to-server payload that turns the scrap setting of a gem storage block on or off. The
 * handler checks that the sender's menu matches the position, then passes the received boolean
 * straight to the block entity.
 */
package com.peldavo.gemstorage.network.packets;

import com.peldavo.gemstorage.blockentity.GemStorageBlockEntity;
import com.peldavo.gemstorage.menu.GemStorageMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public record SyncScrappingEnabledToServer(BlockPos pos, boolean enabled) implements CustomPacketPayload {
    public static final Type<SyncScrappingEnabledToServer> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gemstorage", "sync_scrap_to_server"));
    public static final IPayloadHandler<SyncScrappingEnabledToServer> HANDLER = (packet, context) -> {
        var player = context.player();
        var level = player.level();
        // Without this guard, the cast below would run on whatever block entity is at an arbitrary
        // position.
        if (!GemStorageMenu.isOpenAt(player, packet.pos)) return;
        GemStorageBlockEntity gemStore = (GemStorageBlockEntity) level.getBlockEntity(packet.pos);
        // The value is applied exactly as sent, so repeating the same packet just sets the same
        // state again.
        gemStore.setScrapEnabled(packet.enabled);
    };
    /**
     * The fields are encoded in the record's order, position first and then a single boolean, and
     * decoded back through the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncScrappingEnabledToServer> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SyncScrappingEnabledToServer::pos,
            ByteBufCodecs.BOOL,
            SyncScrappingEnabledToServer::enabled,
            SyncScrappingEnabledToServer::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
