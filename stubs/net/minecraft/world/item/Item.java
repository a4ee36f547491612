// Stand-in for Minecraft's Item, written for this project; not Minecraft.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;

public class Item {
    final String name;
    /**
     * Tags are fixed here; Minecraft binds item tags from loaded data.
     */
    final Set<TagKey<Item>> tags;
    final Set<DataComponentType> components;

    public Item(String name, Set<TagKey<Item>> tags, Set<DataComponentType> components) {
        this.name = name;
        this.tags = tags;
        this.components = components;
    }

    @Override
    public String toString() { return name; }
}
