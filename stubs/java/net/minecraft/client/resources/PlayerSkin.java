// Stand-in for the game's skin of a player: the texture only.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture) {
}
