// Stand-in for the game's entity renderer: no entity here is drawn upside down.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.player.Player;

public final class LivingEntityRenderer {

    private LivingEntityRenderer() {
    }

    /**
     * Always false here, where the game's check depends on the entity's name.
     */
    public static boolean isEntityUpsideDown(Player entity) {
        return false;
    }
}
