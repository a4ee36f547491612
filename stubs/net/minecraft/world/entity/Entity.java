// Stand-in for Minecraft's Entity, written for this project; not Minecraft. The host sets its state.
package net.minecraft.world.entity;

public class Entity {
    public boolean alive = true;
    public boolean onGround = true;

    public boolean isAlive() { return alive; }

    public boolean onGround() { return onGround; }
}
