// Stand-in for NeoForge's PacketDistributor, for one player on both sides.
package net.neoforged.neoforge.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private static final Queue<Runnable> SENT = new ArrayDeque<>();
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        CustomPacketPayload received = registration.codec().decode(buf);
        SENT.add(() -> registration.handler().handle(received, () -> Minecraft.getInstance().player));
    }
    /** The host's server tick: as over a network, payloads are handled after the client's input, in order. */
    public static void handleSent() {
        while (!SENT.isEmpty()) SENT.poll().run();
    }
}
