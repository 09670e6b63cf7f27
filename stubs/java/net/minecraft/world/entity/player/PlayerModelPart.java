// Stand-in for the game's skin layers.
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
    /**
     * Only HAT here; the game's enum has the other skin layers as well.
     */
    HAT
}
