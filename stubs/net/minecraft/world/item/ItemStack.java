// Stand-in for Minecraft's ItemStack, written for this project; not Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }

    /**
     * Emptiness ignores count and air, which Minecraft also checks.
     */
    public boolean isEmpty() { return item == null; }

    public boolean is(Item other) { return item == other; }

    public boolean is(TagKey<Item> tag) { return !isEmpty() && item.tags.contains(tag); }

    public boolean has(DataComponentType type) { return !isEmpty() && item.components.contains(type); }

    /** Each enchantment with its level. */
    public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }

    /**
     * Overwrites the level; Minecraft keeps the higher one.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }

    @Override
    public String toString() { return isEmpty() ? "empty" : item.toString(); }
}
