// Stand-in for Minecraft's ItemTags, written for this project; not Minecraft.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> AXES = new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", "axes"));
    public static final TagKey<Item> SWORDS = new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", "swords"));
}
