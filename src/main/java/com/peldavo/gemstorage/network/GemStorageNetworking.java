/*
 * Registers six client-to-server payload types under the gemstorage namespace. Each one gets its
 * type id, the stream codec that reads and writes it, and the handler run when it arrives. This
 * must be called from the RegisterPayloadHandlersEvent listener, since a payload not registered
 * here cannot be sent or received.
 */
package com.peldavo.gemstorage.network;

import com.peldavo.gemstorage.network.packets.SyncExtractItemsToServer;
import com.peldavo.gemstorage.network.packets.SyncHandToServer;
import com.peldavo.gemstorage.network.packets.SyncInsertItemsToServer;
import com.peldavo.gemstorage.network.packets.SyncScrappingEnabledToServer;
import com.peldavo.gemstorage.network.packets.SyncSplitExtractItemsToServer;
import com.peldavo.gemstorage.network.packets.SyncSplitHandToServer;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class GemStorageNetworking {
    public static void registerNetworking(RegisterPayloadHandlersEvent event) {
        // Every payload below goes through this one registrar, so all of them share its namespace.
        final PayloadRegistrar registrar = event.registrar("gemstorage");
        // playToServer accepts the payload only in the client-to-server direction during play.
        registrar.playToServer(
                SyncExtractItemsToServer.TYPE,
                SyncExtractItemsToServer.STREAM_CODEC,
                SyncExtractItemsToServer.HANDLER
        );
        registrar.playToServer(
                SyncSplitExtractItemsToServer.TYPE,
                SyncSplitExtractItemsToServer.STREAM_CODEC,
                SyncSplitExtractItemsToServer.HANDLER
        );
        registrar.playToServer(
                SyncInsertItemsToServer.TYPE,
                SyncInsertItemsToServer.STREAM_CODEC,
                SyncInsertItemsToServer.HANDLER
        );
        registrar.playToServer(
                SyncHandToServer.TYPE,
                SyncHandToServer.STREAM_CODEC,
                SyncHandToServer.HANDLER
        );
        registrar.playToServer(
                SyncSplitHandToServer.TYPE,
                SyncSplitHandToServer.STREAM_CODEC,
                SyncSplitHandToServer.HANDLER
        );
        registrar.playToServer(
                SyncScrappingEnabledToServer.TYPE,
                SyncScrappingEnabledToServer.STREAM_CODEC,
                SyncScrappingEnabledToServer.HANDLER
        );
    }
}
