/*
 * Gives cushions a slower, more forgiving version of the periodic support check that
 * block-attached entities run in tick. Reads of checkInterval in tick become 100 when shouldCheck
 * says a check is due and 0 otherwise. Calls to survives in tick only report failure after
 * repeated failed checks. Both counters are per entity, and other entities keep their original
 * behaviour.
 */
package net.zensator.convenient_cushions.common.mixin;

import com.blackgear.vanillabackport.common.level.entities.decoration.Cushion;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.world.entity.decoration.BlockAttachedEntity;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(BlockAttachedEntity.class)
public class ConsistentCushionPopMixin {
    /**
     * Counts calls since the last reset; checks become possible once it reaches 100.
     */
    @Unique
    private int checkTicks;

    @Unique
    private int shortCheckTicks;

    @Unique
    private boolean shouldCheck(BlockAttachedEntity instance, Operation<Integer> original) {
        // Because && short-circuits, the short counter only advances after 100 calls, so checks
        // fall on call 101 and every tenth call after.
        return this.checkTicks++ >= 100 && this.shortCheckTicks++ % 10 == 0;
    }

    @WrapOperation(method = "tick", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/decoration/BlockAttachedEntity;checkInterval:I", opcode = Opcodes.GETFIELD))
    private int shouldCheckMixin(BlockAttachedEntity instance, Operation<Integer> original) {
        if (instance instanceof Cushion) {
            return this.shouldCheck(instance, original) ? 100 : 0;
        } else {
            return original.call(instance);
        }
    }

    @Unique
    private boolean survives(BlockAttachedEntity instance, Operation<Boolean> original) {
        boolean survives = original.call(instance);
        if (!survives) {
            // Consecutive failed checks leave the short counter at 1, 11, 21, 31 and then 41, so
            // only the fifth failure reports false.
            if (this.shortCheckTicks >= 40) {
                this.checkTicks = 0;
                this.shortCheckTicks = 0;
                return false;
            }
        } else {
            this.checkTicks = 0;
            this.shortCheckTicks = 0;
        }
        return true;
    }

    @WrapOperation(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/decoration/BlockAttachedEntity;survives()Z"))
    private boolean survivesMixin(BlockAttachedEntity instance, Operation<Boolean> original) {
        if (instance instanceof Cushion) {
            return this.survives(instance, original);
        } else {
            return original.call(instance);
        }
    }
}
