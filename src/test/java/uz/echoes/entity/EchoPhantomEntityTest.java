/*
 * Spawns echo phantoms from the registry after Main.start has run the mod's entrypoint, then
 * checks their height, circling center and goal selectors. The circling center and the selectors
 * are private fields, so the tests read them by reflection. The reasons used follow the order
 * given in class_3730's comment: natural, chunk generation and structure, against spawn egg.
 */
package uz.echoes.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1355;
import net.minecraft.class_1361;
import net.minecraft.class_1400;
import net.minecraft.class_1593;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4135;
import net.minecraft.class_7923;
import net.minecraft.server.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EchoPhantomEntityTest {
    private static final class_3218 WORLD = new class_3218(7L);

    @BeforeAll
    static void startMod() throws Exception {
        Main.start();
    }

    /**
     * Looks up eovs32:name in the entity-type registry and creates that entity in WORLD.
     */
    private static class_1309 create(String name) {
        return class_7923.field_41177.method_10223(class_2960.method_60655("eovs32", name)).method_5883(WORLD);
    }

    /**
     * Places the phantom at 10.5, 70, -3.5, runs its spawn setup with the reason, then ticks it
     * once; the tests read its state after that tick.
     */
    private static EchoPhantomEntity spawn(class_3730 reason) {
        EchoPhantomEntity phantom = (EchoPhantomEntity) create("echo_phantom");
        phantom.method_5808(10.5, 70, -3.5, 0, 0);
        phantom.method_5943(WORLD, null, reason, null);
        phantom.method_5773();
        return phantom;
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, so an inherited field must be
     * read through the class that declares it.
     */
    private static Object field(Class<?> owner, String name, Object target) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    void worldSpawnedPhantomsMoveToY160AndPinTheirCirclingCenterWhileOthersStay() throws Exception {
        for (class_3730 reason : List.of(class_3730.field_16459, class_3730.field_16472, class_3730.field_16474)) {
            EchoPhantomEntity phantom = spawn(reason);
            assertEquals(160, phantom.method_23318(), reason.name());
            // Floor of 10.5 and -3.5 gives 10 and -4, at the new Y of 160. In the egg case the
            // phantom stays at 70, and the center is the base class's 5 blocks higher, at 75.
            assertEquals(new class_2338(10, 160, -4), field(class_1593.class, "field_7312", phantom), reason.name());
        }
        EchoPhantomEntity fromEgg = spawn(class_3730.field_16465);
        assertEquals(70, fromEgg.method_23318());
        assertEquals(new class_2338(10, 75, -4), field(class_1593.class, "field_7312", fromEgg));
    }

    @Test
    void targetsPlayersAndOnlyTheMonarchThatLastAttackedIt() throws Exception {
        EchoPhantomEntity phantom = spawn(class_3730.field_16459);
        class_1309 monarch = create("echo_warden_monarch");
        assertTrue(phantom.method_18395(new class_1657(null, WORLD)));
        // A monarch is refused until it is this phantom's recorded attacker, and a second monarch
        // is still refused after that.
        assertFalse(phantom.method_18395(monarch));
        phantom.method_6015(monarch);
        assertTrue(phantom.method_18395(monarch));
        assertFalse(phantom.method_18395(create("echo_warden_monarch")));

        // Both target goals are at priorities 1 and 2 and are ActiveTargetGoals, so the
        // placeholder goal that class_1593 adds at priority 1 must have been removed.
        List<class_4135> targets = List.copyOf(((class_1355) field(class_1308.class, "field_6185", phantom)).method_35115());
        assertEquals(List.of(1, 2), targets.stream().map(class_4135::method_19057).toList());
        assertTrue(targets.stream().allMatch(goal -> goal.method_19058() instanceof class_1400));
        // The main selector must also hold a look-at goal at priority 5.
        assertTrue(((class_1355) field(class_1308.class, "field_6201", phantom)).method_35115().stream()
            .anyMatch(goal -> goal.method_19057() == 5 && goal.method_19058() instanceof class_1361));
    }
}
