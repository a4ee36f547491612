// Stand-in for Minecraft's Enchantments: only the one that the mod names. Written for this project; not Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> LUNGE = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "lunge"));
}
