// Stand-in for Apotheosis's mod class.
package dev.shadowsoffire.apotheosis;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.*;

@Mod("apotheosis")
public class Apotheosis {
    /**
     * Sets up only these registers and one capability, far less than Apotheosis does.
     */
    public Apotheosis(IEventBus bus) {
        Apoth.Components.REGISTER.register(bus);
        Apoth.Blocks.REGISTER.register(bus);
        Apoth.Items.REGISTER.register(bus);
        Apoth.Tiles.REGISTER.register(bus);
        bus.addListener(RegisterCapabilitiesEvent.class, event -> event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, Apoth.Tiles.SALVAGING_TABLE.get(), (tile, side) -> tile.output));
    }
}
