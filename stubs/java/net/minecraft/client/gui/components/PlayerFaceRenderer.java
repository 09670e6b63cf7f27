// Stand-in for the game's skin face drawing: records the face instead of drawing it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public final class PlayerFaceRenderer {

    private PlayerFaceRenderer() {
    }

    public static void draw(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size,
                            boolean hat, boolean upsideDown) {
        graphics.log("face", x, y, size, size, skin + (hat ? " hat" : "") + (upsideDown ? " upside-down" : ""));
    }
}
