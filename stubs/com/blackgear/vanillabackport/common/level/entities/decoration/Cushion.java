// Stand-in for Vanilla Backport's Cushion.
package com.blackgear.vanillabackport.common.level.entities.decoration;

import net.minecraft.world.entity.decoration.BlockAttachedEntity;

public class Cushion extends BlockAttachedEntity {
}
