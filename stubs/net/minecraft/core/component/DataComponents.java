// Stand-in for Minecraft's DataComponents, written for this project; not Minecraft.
package net.minecraft.core.component;

public final class DataComponents {
    public static final DataComponentType PIERCING_WEAPON = new DataComponentType();
}
