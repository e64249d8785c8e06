/*
 * Registers a server command, "echolocate", that reads known Echo structure centers from
 * EchoDimensionExpander and reports the ones nearest the command source. Each subcommand maps to a
 * TargetType: most report the single nearest center through locateNearest, while "all" lists up to
 * six sorted centers through listNearest. The world, position and feedback calls on the command
 * source are all found by reflection over its public methods. Reflection failures are logged and
 * fall back to a null world, a fixed position of (0, 80, 0), or dropped feedback. Each reported
 * coordinate becomes clickable text that carries a teleport command.
 */
package uz.echoes.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_5250;

import uz.echoes.EchoesMod;
import uz.echoes.world.EchoDimensionExpander;

/**
 * Server-side helper commands that reveal generated/planned Echo mini structures.
 */
public final class EchoLocateCommands {
    private EchoLocateCommands() {}

    /**
     * Adds one listener to the Fabric registration event, so each call registers the command tree
     * again on the next command rebuild.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, commandRegistryAccess, environment) ->
            dispatcher.register(root("echolocate"))
        );
    }

    /**
     * The bare command and "mini" both use ALL but report only one center, while "all" lists up to
     * six centers across all types.
     */
    private static LiteralArgumentBuilder<class_2168> root(String name) {
        return LiteralArgumentBuilder.<class_2168>literal(name)
            .executes(context -> locateNearest(context, TargetType.ALL))
            .then(LiteralArgumentBuilder.<class_2168>literal("mini")
                .executes(context -> locateNearest(context, TargetType.ALL)))
            .then(LiteralArgumentBuilder.<class_2168>literal("mini_altar")
                .executes(context -> locateNearest(context, TargetType.MINI_ALTAR)))
            .then(LiteralArgumentBuilder.<class_2168>literal("echo_shrine")
                .executes(context -> locateNearest(context, TargetType.ECHO_SHRINE)))
            .then(LiteralArgumentBuilder.<class_2168>literal("echo_crypt")
                .executes(context -> locateNearest(context, TargetType.ECHO_CRYPT)))
            .then(LiteralArgumentBuilder.<class_2168>literal("all")
                .executes(context -> listNearest(context, TargetType.ALL, 6)));
    }

    /**
     * Returns 1 after sending feedback, or 0 when the world cannot be resolved or no centers are
     * known.
     */
    private static int locateNearest(CommandContext<class_2168> context, TargetType type) {
        class_3218 world = getSourceWorld(context.getSource());
        if (world == null) {
            sendFeedback(context.getSource(), "Could not resolve server world for Echo locate command.");
            return 0;
        }

        List<class_2338> centers = getCenters(world, type);
        // This check must stay ahead of nearest(), which reads index 0 without checking the list
        // size.
        if (centers.isEmpty()) {
            sendFeedback(context.getSource(), "No planned Echo mini structure centers are registered.");
            return 0;
        }

        class_2338 origin = getSourceBlockPos(context.getSource());
        class_2338 nearest = nearest(origin, centers);
        // Straight-line distance rounded to whole blocks: from (0, 80, 0) to (30, 80, 40) the
        // squared distance is 2500, so the result is 50.
        int distance = (int) Math.round(Math.sqrt(distanceSq(origin, nearest)));
        
        String coordTextStr = "[" + nearest.method_10263() + ", " + nearest.method_10264() + ", " + nearest.method_10260() + "]";
        // The teleport targets two blocks above the center, so a center at y=64 gives y=66, and it
        // always names the echo_dimension whatever world was queried.
        String tpCommand = "/execute in eovs32:echo_dimension run tp @s " + nearest.method_10263() + " " + (nearest.method_10264() + 2) + " " + nearest.method_10260();
        
        class_5250 feedbackText = class_2561.method_43470("Located " + type.displayName + " at ")
            .method_10852(createClickableText(coordTextStr, tpCommand))
            .method_27693(" (" + distance + " blocks away)");

        sendFeedback(context.getSource(), feedbackText);
        
        class_5250 suggestText = class_2561.method_43470("Suggested teleport: ").method_10852(createClickableText(tpCommand, tpCommand));
        sendFeedback(context.getSource(), suggestText);
        
        return 1;
    }

    /**
     * Returns the number of lines listed; with no centers it still sends the "Nearest 0" header
     * and returns 0.
     */
    private static int listNearest(CommandContext<class_2168> context, TargetType type, int limit) {
        class_3218 world = getSourceWorld(context.getSource());
        if (world == null) {
            sendFeedback(context.getSource(), "Could not resolve server world for Echo locate command.");
            return 0;
        }

        class_2338 origin = getSourceBlockPos(context.getSource());
        // Sorts a copy, so the list from getCenters is never reordered and may even be
        // unmodifiable.
        List<class_2338> centers = new ArrayList<>(getCenters(world, type));
        // Squared distance gives the same order as true distance and skips the square root on each
        // comparison.
        Collections.sort(centers, Comparator.comparingDouble(pos -> distanceSq(origin, pos)));

        int count = Math.min(limit, centers.size());
        sendFeedback(context.getSource(), "Nearest " + count + " Echo mini structures:");
        for (int i = 0; i < count; i++) {
            class_2338 pos = centers.get(i);
            int distance = (int) Math.round(Math.sqrt(distanceSq(origin, pos)));
            String coordStr = "[" + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + "]";
            String tpCmd = "/execute in eovs32:echo_dimension run tp @s " + pos.method_10263() + " " + (pos.method_10264() + 2) + " " + pos.method_10260();
            
            class_5250 listLine = class_2561.method_43470("#" + (i + 1) + " Located " + type.displayName + " at ")
                .method_10852(createClickableText(coordStr, tpCmd))
                .method_27693(" (" + distance + " blocks away) | ")
                .method_10852(createClickableText(tpCmd, tpCmd));
                
            sendFeedback(context.getSource(), listLine);
        }
        return count;
    }

    /**
     * ALL, like any type not matched below, falls through to the combined mini structure list.
     */
    private static List<class_2338> getCenters(class_3218 world, TargetType type) {
        if (type == TargetType.MINI_ALTAR) {
            return EchoDimensionExpander.getKnownMiniAltarCenters(world);
        }
        if (type == TargetType.ECHO_SHRINE) {
            return EchoDimensionExpander.getKnownEchoShrineCenters(world);
        }
        if (type == TargetType.ECHO_CRYPT) {
            return EchoDimensionExpander.getKnownEchoCryptCenters(world);
        }
        return EchoDimensionExpander.getKnownMiniStructureCenters(world);
    }

    /**
     * Needs a non-empty list; because the comparison is strict, the earlier entry wins a tie.
     */
    private static class_2338 nearest(class_2338 origin, List<class_2338> centers) {
        class_2338 best = centers.get(0);
        double bestDistance = distanceSq(origin, best);
        for (int i = 1; i < centers.size(); i++) {
            class_2338 pos = centers.get(i);
            double d = distanceSq(origin, pos);
            if (d < bestDistance) {
                bestDistance = d;
                best = pos;
            }
        }
        return best;
    }

    /**
     * Casting before subtracting keeps large block coordinates from overflowing int in the
     * difference or the square.
     */
    private static double distanceSq(class_2338 a, class_2338 b) {
        double dx = (double) a.method_10263() - b.method_10263();
        double dy = (double) a.method_10264() - b.method_10264();
        double dz = (double) a.method_10260() - b.method_10260();
        return dx * dx + dy * dy + dz * dz;
    }

    private static String formatPos(class_2338 pos) {
        return "x=" + pos.method_10263() + ", y=" + pos.method_10264() + ", z=" + pos.method_10260();
    }

    /**
     * Takes the first public no-argument method that returns class_3218 or a subtype and returns
     * its result; returns null if none matches or the call throws.
     */
    private static class_3218 getSourceWorld(Object source) {
        try {
            for (Method method : source.getClass().getMethods()) {
                if (method.getParameterCount() == 0 && class_3218.class.isAssignableFrom(method.getReturnType())) {
                    method.setAccessible(true);
                    Object result = method.invoke(source);
                    if (result instanceof class_3218 serverWorld) return serverWorld;
                }
            }
        } catch (Exception exception) {
            EchoesMod.LOGGER.warn("Could not resolve command source world for Echo locate command.", exception);
        }
        return null;
    }

    /**
     * Takes the first public no-argument method whose return type is named class_243 and floors
     * each component, so x = -3.7 becomes block x = -4.
     */
    private static class_2338 getSourceBlockPos(Object source) {
        try {
            for (Method method : source.getClass().getMethods()) {
                if (method.getParameterCount() == 0 && "net.minecraft.class_243".equals(method.getReturnType().getName())) {
                    method.setAccessible(true);
                    double[] xyz = readVec3d(method.invoke(source));
                    return new class_2338((int) Math.floor(xyz[0]), (int) Math.floor(xyz[1]), (int) Math.floor(xyz[2]));
                }
            }
        } catch (Exception exception) {
            EchoesMod.LOGGER.warn("Could not resolve command source position for Echo locate command; using origin fallback.", exception);
        }
        // Reached when no such method exists or reflection throws, giving a fixed fallback
        // position.
        return new class_2338(0, 80, 0);
    }

    private static double[] readVec3d(Object vec) throws Exception {
        // A null vector uses the same (0, 80, 0) fallback as getSourceBlockPos.
        if (vec == null) return new double[]{0.0, 80.0, 0.0};
        double x = readDoubleField(vec, "field_1352", 0.0);
        double y = readDoubleField(vec, "field_1351", 80.0);
        double z = readDoubleField(vec, "field_1350", 0.0);
        return new double[]{x, y, z};
    }

    /**
     * getDeclaredField searches only the runtime class's own fields, so a missing field falls
     * back. Other reflection errors are thrown on to getSourceBlockPos, which logs them.
     */
    private static double readDoubleField(Object target, String name, double fallback) throws Exception {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.getDouble(target);
        } catch (NoSuchFieldException ignored) {
            return fallback;
        }
    }

    /**
     * Builds literal text whose style carries a click event holding the given command, plus two
     * formatting codes. The style is set on the new text, so each call returns separate text.
     */
    private static class_2561 createClickableText(String text, String commandToSuggest) {
        class_5250 mutableText = class_2561.method_43470(text);
        
        // Click Suggest Command
        class_2558 clickEvent = new class_2558(class_2558.class_2559.field_11745, commandToSuggest);
        
        // Aqua + Underline styling
        class_2583 style = class_2583.field_24360
            .method_10958(clickEvent)
            .method_27706(class_124.field_1075)
            .method_27706(class_124.field_1073);
            
        mutableText.method_10862(style);
        return mutableText;
    }

    /**
     * Wraps the plain string as literal text and sends it through the reflective overload.
     */
    private static void sendFeedback(Object source, String message) {
        sendFeedback(source, class_2561.method_43470(message));
    }

    /**
     * Looks for a public void method taking two parameters, the second a boolean. It calls the
     * first one whose first parameter is a Supplier (passing a lambda returning the text) or
     * class_2561, always with false. Matching methods with any other first parameter are skipped,
     * and if nothing matches the message is dropped without a log entry.
     */
    private static void sendFeedback(Object source, class_2561 text) {
        try {
            for (Method method : source.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 2 || params[1] != boolean.class || method.getReturnType() != void.class) continue;
                method.setAccessible(true);
                if (Supplier.class.isAssignableFrom(params[0])) {
                    Supplier<class_2561> supplier = () -> text;
                    method.invoke(source, supplier, Boolean.FALSE);
                    return;
                }
                if ("net.minecraft.class_2561".equals(params[0].getName())) {
                    method.invoke(source, text, Boolean.FALSE);
                    return;
                }
            }
        } catch (Exception exception) {
            EchoesMod.LOGGER.warn("Could not send Echo locate command feedback.", exception);
        }
    }

    /**
     * displayName is placed into the "Located ..." feedback lines; ALL uses the generic structure
     * label.
     */
    private enum TargetType {
        ALL("Echo mini structure"),
        MINI_ALTAR("Echo Mini Altar"),
        ECHO_SHRINE("Echo Shrine"),
        ECHO_CRYPT("Echo Crypt");

        private final String displayName;

        TargetType(String displayName) {
            this.displayName = displayName;
        }
    }
}
