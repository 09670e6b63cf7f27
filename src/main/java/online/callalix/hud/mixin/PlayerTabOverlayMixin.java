/*
 * Hooks the player list overlay's render call so TabOverlayRenderer draws the list, receiving the
 * overlay's shadowed client, header and footer plus the render arguments.
 */
package online.callalix.hud.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;

import online.callalix.hud.TabOverlayRenderer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces vanilla's tab overlay with our own renderer.
 * We cancel at HEAD (before any vanilla code runs) and call TabOverlayRenderer
 * directly instead.
 */
@Mixin(PlayerTabOverlay.class)
public class PlayerTabOverlayMixin {
    @Shadow private Minecraft minecraft;
    /**
     * Header and footer may be null and are passed on unchanged.
     */
    @Shadow @Nullable private Component header;
    @Shadow @Nullable private Component footer;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void callalix$renderTab(final GuiGraphics g, final int w, final Scoreboard sb,
                                      @Nullable final Objective obj, final CallbackInfo ci) {
        // The cast through Object is needed because the compiler sees this mixin type, unrelated
        // to PlayerTabOverlay; at runtime this code runs inside the overlay itself.
        TabOverlayRenderer.render((PlayerTabOverlay)(Object)this, this.minecraft, this.header, this.footer,
                g, w, sb, obj);
        // Without cancelling, vanilla rendering would also run and draw the list twice.
        ci.cancel();
    }
}
