// Stand-in for Apotheosis's registry holders.
package dev.shadowsoffire.apotheosis;

import dev.shadowsoffire.apotheosis.affix.salvaging.*;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.*;

public final class Apoth {
    public static final class Components {
        static final DeferredRegister<DataComponentType<?>> REGISTER = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "apotheosis");
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<Purity>> PURITY =
                REGISTER.register("purity", () -> new DataComponentType<>(Purity.CODEC, Purity.STREAM_CODEC));
    }
    public static final class Blocks {
        static final DeferredRegister<Block> REGISTER = DeferredRegister.create(Registries.BLOCK, "apotheosis");
        public static final DeferredHolder<Block, SalvagingTableBlock> SALVAGING_TABLE =
                REGISTER.register("salvaging_table", () -> new SalvagingTableBlock(BlockBehaviour.Properties.of()));
    }
    public static final class Items {
        static final DeferredRegister<Item> REGISTER = DeferredRegister.create(Registries.ITEM, "apotheosis");
        /**
         * A plain Item stands for the gem here, where Apotheosis registers its own gem item class.
         */
        public static final DeferredHolder<Item, Item> GEM = REGISTER.register("gem", () -> new Item(new Item.Properties()));
    }
    public static final class Tiles {
        static final DeferredRegister<BlockEntityType<?>> REGISTER = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "apotheosis");
        public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SalvagingTableTile>> SALVAGING_TABLE =
                REGISTER.register("salvaging_table", () -> BlockEntityType.Builder.of(SalvagingTableTile::new, Blocks.SALVAGING_TABLE.get()).build(null));
    }
}
