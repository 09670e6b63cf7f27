// Stand-in for the game's render state: there is no renderer here, so blending does nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {

    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
