// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        public Tag encode(ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", stack.itemId().toString());
            tag.putInt("count", stack.count);
            CompoundTag components = new CompoundTag();
            stack.components.forEach((type, value) -> components.put(componentId(type).toString(), ((DataComponentType) type).codec().encode(value)));
            tag.put("components", components);
            return tag;
        }
        public ItemStack decode(Tag tag) {
            CompoundTag compound = (CompoundTag) tag;
            ItemStack stack = new ItemStack(Registry.of(Registries.ITEM).get(ResourceLocation.parse(compound.getString("id"))), compound.getInt("count"));
            CompoundTag components = compound.getCompound("components");
            for (String id : components.getAllKeys()) {
                DataComponentType<?> type = Registry.of(Registries.DATA_COMPONENT_TYPE).get(ResourceLocation.parse(id));
                stack.components.put(type, type.codec().decode(components.get(id)));
            }
            return stack;
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            // The count is a four-byte int and the item travels by its string id; Minecraft uses a
            // VarInt count and the item's numeric registry id.
            int count = buf.readInt();
            if (count <= 0) return EMPTY;
            ItemStack stack = new ItemStack(Registry.of(Registries.ITEM).get(ResourceLocation.parse(buf.readUtf())), count);
            for (int n = buf.readInt(); n > 0; n--) {
                DataComponentType<?> type = Registry.of(Registries.DATA_COMPONENT_TYPE).get(ResourceLocation.parse(buf.readUtf()));
                stack.components.put(type, type.streamCodec().decode(buf));
            }
            return stack;
        }
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            buf.writeInt(stack.getCount());
            if (stack.isEmpty()) return;
            buf.writeUtf(stack.itemId().toString());
            buf.writeInt(stack.components.size());
            stack.components.forEach((type, value) -> {
                buf.writeUtf(componentId(type).toString());
                ((StreamCodec) type.streamCodec()).encode(buf, value);
            });
        }
    };
    // Same codec as the optional one, so empty stacks pass; Minecraft's STREAM_CODEC rejects them.
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    private static ResourceLocation componentId(DataComponentType<?> type) { return Registry.of(Registries.DATA_COMPONENT_TYPE).getKey(type); }
    private ResourceLocation itemId() { return Registry.of(Registries.ITEM).getKey(item); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return Objects.equals(a.getItem(), b.getItem()) && (a.isEmpty() || a.components.equals(b.components));
    }
    public boolean isEmpty() { return item == null || count <= 0; }
    // Empty gives null here, where Minecraft gives air.
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    // Throws for EMPTY, whose item is null; Minecraft's empty stack answers without throwing.
    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }
    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }
    public DataComponentMap getComponents() { return components::containsKey; }
    // Gives only the id's path, where Minecraft gives the item's translated or custom name.
    public Component getHoverName() { return Component.literal(itemId().getPath()); }
    /** The name, a line per component, and the item's id for advanced tooltips. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        components.forEach((type, value) -> lines.add(Component.literal(componentId(type).getPath() + ": " + value.toString().toLowerCase())));
        if (flag == TooltipFlag.ADVANCED) lines.add(Component.literal(itemId().toString()));
        return lines;
    }
    @Override
    public String toString() { return isEmpty() ? "empty" : count + "x " + getTooltipLines(null, null, TooltipFlag.NORMAL); }
}
