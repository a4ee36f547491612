package com.ralritra.client.mixin;

import com.ralritra.client.RalriTraClient;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The attack hook: Lunge Swap runs before the attack, so that the spear makes it, and Stun Slam
 * after it.
 */
@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Inject(method = "startAttack", at = @At("HEAD"))
    private void ralritra$beforeAttack(CallbackInfoReturnable<Boolean> cir) {
        RalriTraClient.onBeforeAttack((Minecraft) (Object) this);
    }

    @Inject(method = "startAttack", at = @At("TAIL"))
    private void ralritra$afterAttack(CallbackInfoReturnable<Boolean> cir) {
        RalriTraClient.onAfterAttack((Minecraft) (Object) this);
    }
}
