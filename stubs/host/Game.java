// Stand-in for the host: what the game's tick does once Mixin has woven the mixin into BlockAttachedEntity.tick().
package host;

import com.blackgear.vanillabackport.common.level.entities.decoration.Cushion;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import java.lang.reflect.Method;
import net.minecraft.world.entity.decoration.BlockAttachedEntity;
import net.zensator.convenient_cushions.common.mixin.ConsistentCushionPopMixin;

public class Game {
    public static int dropTick(BlockAttachedEntity entity, int breakTick) throws Exception {
        ConsistentCushionPopMixin mixin = new ConsistentCushionPopMixin();
        Method shouldCheck = handler("shouldCheckMixin");
        Method survives = handler("survivesMixin");
        Operation<Integer> checkInterval = args -> ((BlockAttachedEntity) args[0]).checkInterval;
        Operation<Boolean> survivesOriginal = args -> ((BlockAttachedEntity) args[0]).survives();
        // Only 1000 ticks are run, and 0 is returned if nothing dropped within them; the game
        // keeps ticking with no such limit.
        for (int tick = 1; tick <= 1000; tick++) {
            entity.attached = breakTick == 0 || tick < breakTick;
            int interval = (int) shouldCheck.invoke(mixin, entity, checkInterval);
            entity.checkInterval = interval + 1;
            if (interval == 100) {
                entity.checkInterval = 0;
                if (!(boolean) survives.invoke(mixin, entity, survivesOriginal)) {
                    return tick;
                }
            }
        }
        return 0;
    }

    private static Method handler(String name) throws Exception {
        Method method = ConsistentCushionPopMixin.class.getDeclaredMethod(name, BlockAttachedEntity.class, Operation.class);
        method.setAccessible(true);
        return method;
    }

    public static void main(String[] args) throws Exception {
        int breakTick = Integer.parseInt(args[0]);
        System.out.println("Cushion drops at tick " + dropTick(new Cushion(), breakTick));
        System.out.println("BlockAttachedEntity drops at tick " + dropTick(new BlockAttachedEntity(), breakTick));
    }
}
