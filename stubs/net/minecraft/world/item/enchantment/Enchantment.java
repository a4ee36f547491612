// Stand-in for Minecraft's Enchantment, written for this project; not Minecraft.
package net.minecraft.world.item.enchantment;

public final class Enchantment {}
