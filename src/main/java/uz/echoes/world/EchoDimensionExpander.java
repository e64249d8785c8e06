package uz.echoes.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Plans the Echo dimension's mini structures from the world seed alone, so every dimension of a
 * world, and every call, agrees on where they stand.
 */
public final class EchoDimensionExpander {
    /**
     * Regions span 512 blocks, so radius 3 covers x and z from -1536 to 2047.
     */
    private static final int REGION_SIZE = 512;
    // Regions -3..3 on each axis: the 7 x 7 regions around 0, 0.
    private static final int REGION_RADIUS = 3;
    private static final int CENTER_Y = 64;

    private EchoDimensionExpander() {}

    public static List<class_2338> getKnownMiniAltarCenters(class_3218 world) {
        return plan(world, Kind.MINI_ALTAR);
    }

    public static List<class_2338> getKnownEchoShrineCenters(class_3218 world) {
        return plan(world, Kind.ECHO_SHRINE);
    }

    public static List<class_2338> getKnownEchoCryptCenters(class_3218 world) {
        return plan(world, Kind.ECHO_CRYPT);
    }

    public static List<class_2338> getKnownMiniStructureCenters(class_3218 world) {
        return plan(world, null);
    }

    /**
     * One structure a region, its kind drawn before its position; a null kind keeps every
     * structure.
     */
    private static List<class_2338> plan(class_3218 world, Kind kind) {
        List<class_2338> centers = new ArrayList<>();
        for (int regionX = -REGION_RADIUS; regionX <= REGION_RADIUS; regionX++) {
            for (int regionZ = -REGION_RADIUS; regionZ <= REGION_RADIUS; regionZ++) {
                // The Random depends only on seed and region, so calls agree; seed 42 in region 1,
                // 0 gives seed 341873128754.
                Random random = new Random(world.method_8412() + regionX * 341873128712L + regionZ * 132897987541L);
                // Kind and position are drawn for every region whatever the filter, so filtering
                // never moves a center; reordering these draws or adding a kind moves them all.
                Kind planned = Kind.values()[random.nextInt(Kind.values().length)];
                int x = regionX * REGION_SIZE + random.nextInt(REGION_SIZE);
                int z = regionZ * REGION_SIZE + random.nextInt(REGION_SIZE);
                if (kind == null || kind == planned) {
                    centers.add(new class_2338(x, CENTER_Y, z));
                }
            }
        }
        return List.copyOf(centers);
    }

    private enum Kind {
        MINI_ALTAR,
        ECHO_SHRINE,
        ECHO_CRYPT
    }
}
