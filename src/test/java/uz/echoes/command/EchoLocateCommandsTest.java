package uz.echoes.command;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.server.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import uz.echoes.world.EchoDimensionExpander;

class EchoLocateCommandsTest {
    private static final class_3218 WORLD = new class_3218(42L);
    private static CommandDispatcher<class_2168> dispatcher;
    private final List<class_2561> feedback = new ArrayList<>();

    @BeforeAll
    static void startMod() throws Exception {
        dispatcher = Main.start();
    }

    /**
     * Builds a source at the given position whose feedback goes into the list, then returns the
     * command's integer result.
     */
    private int run(String command, class_3218 world, double x, double y, double z) throws Exception {
        return dispatcher.execute(command, new class_2168(world, new class_243(x, y, z), feedback::add));
    }

    private static String tp(class_2338 pos) {
        return "/execute in eovs32:echo_dimension run tp @s " + pos.method_10263() + " " + (pos.method_10264() + 2) + " " + pos.method_10260();
    }

    @Test
    void eachLocateCommandNamesTheNearestCenterOfItsKind() throws Exception {
        List<class_2338> all = EchoDimensionExpander.getKnownMiniStructureCenters(WORLD);
        List<List<class_2338>> centers = List.of(all, all, EchoDimensionExpander.getKnownMiniAltarCenters(WORLD),
            EchoDimensionExpander.getKnownEchoShrineCenters(WORLD), EchoDimensionExpander.getKnownEchoCryptCenters(WORLD));
        String[] commands = {"echolocate", "echolocate mini", "echolocate mini_altar", "echolocate echo_shrine", "echolocate echo_crypt"};
        String[] labels = {"Echo mini structure", "Echo mini structure", "Echo Mini Altar", "Echo Shrine", "Echo Crypt"};
        for (int i = 0; i < commands.length; i++) {
            // Takes the first center of each list, in the planner's region order, and puts the
            // source beside it, so that this center is the one expected in the reply.
            class_2338 center = centers.get(i).get(0);
            feedback.clear();
            // Offsets 3, 0, 4 from the center, inside the block, are 5 blocks away.
            assertEquals(1, run(commands[i], WORLD, center.method_10263() + 3.5, 64.5, center.method_10260() + 4.5), commands[i]);
            // Every planned center sits at Y 64, so the expected text writes 64 directly.
            assertEquals("Located " + labels[i] + " at [" + center.method_10263() + ", 64, " + center.method_10260()
                + "] (5 blocks away)", feedback.get(0).getString(), commands[i]);
            assertEquals("Suggested teleport: " + tp(center), feedback.get(1).getString());
            // The click event on the first sibling must hold the same command as the suggestion
            // line.
            assertEquals(tp(center), feedback.get(0).method_10855().get(0).method_10866().method_10970().method_10844());
        }
    }

    @Test
    void allListsTheSixNearestInOrder() throws Exception {
        // Sorts all centers by straight-line distance from 700, 80, -300; the nested hypot gives
        // the 3D distance. The sort is stable, so centers at equal distance keep the planner's
        // order.
        List<class_2338> expected = new ArrayList<>(EchoDimensionExpander.getKnownMiniStructureCenters(WORLD));
        expected.sort(Comparator.comparingDouble(pos -> Math.hypot(pos.method_10263() - 700, Math.hypot(pos.method_10264() - 80, pos.method_10260() + 300))));
        // Returns the count it listed; the reply has a header line plus one line per structure.
        assertEquals(6, run("echolocate all", WORLD, 700, 80, -300));
        assertEquals(7, feedback.size());
        assertEquals("Nearest 6 Echo mini structures:", feedback.get(0).getString());
        for (int i = 0; i < 6; i++) {
            String line = feedback.get(i + 1).getString();
            // Only the start and end of each line are checked, so the distance text between them
            // can take any form, and Z is checked only through the teleport suffix.
            assertTrue(line.startsWith("#" + (i + 1) + " Located Echo mini structure at [" + expected.get(i).method_10263() + ", 64, "), line);
            assertTrue(line.endsWith(" | " + tp(expected.get(i))), line);
        }
    }

    @Test
    void aSourceWithoutAWorldIsRefused() throws Exception {
        for (String command : new String[]{"echolocate", "echolocate all"}) {
            feedback.clear();
            // With no world, the command returns 0 and sends one error line instead of throwing.
            assertEquals(0, run(command, null, 0, 80, 0), command);
            assertEquals(List.of("Could not resolve server world for Echo locate command."),
                feedback.stream().map(class_2561::getString).toList());
        }
    }
}
