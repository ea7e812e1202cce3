// Stand-in for the game's BlockAttachedEntity: only what the mixin uses.
package net.minecraft.world.entity.decoration;

public class BlockAttachedEntity {
    public int checkInterval;
    public boolean attached;

    public boolean survives() {
        return this.attached;
    }
}
