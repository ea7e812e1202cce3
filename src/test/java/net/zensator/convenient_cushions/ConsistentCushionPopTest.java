/*
 * Runs each entity through the tick loop in host.Game and checks the tick it drops on. A cushion
 * whose support breaks at tick 50 or 120 drops at 141 or 242, and a plain block-attached entity
 * breaking at 50 drops at 101.
 */
package net.zensator.convenient_cushions;

import static org.junit.Assert.assertEquals;

import com.blackgear.vanillabackport.common.level.entities.decoration.Cushion;
import host.Game;
import net.minecraft.world.entity.decoration.BlockAttachedEntity;
import org.junit.Test;

public class ConsistentCushionPopTest {
    @Test
    public void cushionPopsAtSteadyTimeAndOthersKeepGameCheck() throws Exception {
        assertEquals(141, Game.dropTick(new Cushion(), 50));
        assertEquals(242, Game.dropTick(new Cushion(), 120));
        // Break tick 0 keeps the entity attached for every tick, so the expected 0 means it never
        // dropped.
        assertEquals(0, Game.dropTick(new Cushion(), 0));
        assertEquals(101, Game.dropTick(new BlockAttachedEntity(), 50));
    }
}
