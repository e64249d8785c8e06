/*
 * Checks the planner on worlds built from a seed alone. The same seed must give the same list and
 * another seed a different one. There must be one center at Y 64 in each of the 49 regions, and
 * the three typed lists together must make up the whole list.
 */
package uz.echoes.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class EchoDimensionExpanderTest {
    @Test
    void theSeedPlansOneCenterAtY64InEachOfThe7By7RegionsAndTheTypedListsMakeTheWhole() {
        class_3218 world = new class_3218(42L);
        List<class_2338> all = EchoDimensionExpander.getKnownMiniStructureCenters(world);
        assertEquals(all, EchoDimensionExpander.getKnownMiniStructureCenters(new class_3218(42L)));
        assertNotEquals(all, EchoDimensionExpander.getKnownMiniStructureCenters(new class_3218(43L)));

        assertTrue(all.stream().allMatch(center -> center.method_10264() == 64));
        // floorDiv puts negative coordinates in the right region: -1 gives region -1, where -1 /
        // 512 would give 0.
        Set<List<Integer>> regions = all.stream()
            .map(c -> List.of(Math.floorDiv(c.method_10263(), 512), Math.floorDiv(c.method_10260(), 512))).collect(Collectors.toSet());
        assertEquals(49, regions.size());
        assertTrue(regions.contains(List.of(-3, -3)) && regions.contains(List.of(3, 3)));

        List<class_2338> typed = Stream.of(EchoDimensionExpander.getKnownMiniAltarCenters(world),
            EchoDimensionExpander.getKnownEchoShrineCenters(world), EchoDimensionExpander.getKnownEchoCryptCenters(world))
            .flatMap(List::stream).toList();
        assertEquals(all.stream().collect(Collectors.toSet()), typed.stream().collect(Collectors.toSet()));
        // Matching sets alone would let a center appear in two typed lists; matching sizes rule
        // that out.
        assertEquals(all.size(), typed.size());
    }
}
