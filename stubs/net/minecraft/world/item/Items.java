// Stand-in for Minecraft's Items: only those that the mod names, and the few that the host puts on the
// hotbar. Written for this project; not Minecraft.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item WIND_CHARGE = new Item("wind_charge", Set.of(), Set.of());
    public static final Item MACE = new Item("mace", Set.of(), Set.of());
    public static final Item IRON_SPEAR = new Item("iron_spear", Set.of(), Set.of(DataComponents.PIERCING_WEAPON));
    public static final Item IRON_SWORD = new Item("iron_sword", Set.of(ItemTags.SWORDS), Set.of());
    public static final Item IRON_AXE = new Item("iron_axe", Set.of(ItemTags.AXES), Set.of());
    public static final Item BREAD = new Item("bread", Set.of(), Set.of());
}
