package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Scanner;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1593;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_7923;
import uz.echoes.EchoesMod;

// Stand-in for the game server's start: arguments seed x y z; reads commands and "spawn REASON" lines from standard input.
public final class Main {
    // In the order of class_3730's constants.
    private static final List<String> SPAWN_REASONS = List.of("natural", "chunk_generation", "structure", "spawn_egg", "command");

    /**
     * Unlike Minecraft's server Main, which parses named options and runs a dedicated server, this
     * needs four positional arguments and throws if any is missing or not a number.
     */
    public static void main(String[] args) throws Exception {
        class_3218 world = new class_3218(Long.parseLong(args[0]));
        class_243 position = new class_243(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
        class_2168 player = new class_2168(world, position, text -> System.out.println(text.getString()));
        CommandDispatcher<class_2168> dispatcher = start();
        Field circlingCenter = class_1593.class.getDeclaredField("field_7312");
        circlingCenter.setAccessible(true);

        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (line.startsWith("spawn ")) {
                int reason = SPAWN_REASONS.indexOf(line.substring(6).trim());
                if (reason < 0) {
                    System.out.println("Unknown spawn reason; one of " + SPAWN_REASONS);
                    continue;
                }
                class_1593 phantom = (class_1593) class_7923.field_41177.method_10223(class_2960.method_60655("eovs32", "echo_phantom")).method_5883(world);
                phantom.method_5808(position.field_1352(), position.field_1351(), position.field_1350(), 0, 0);
                phantom.method_5943(world, null, class_3730.values()[reason], null);
                phantom.method_5773();
                class_2338 center = (class_2338) circlingCenter.get(phantom);
                System.out.println("y=" + phantom.method_23318() + ", circling center " + center.method_10263() + " " + center.method_10264() + " " + center.method_10260());
            } else if (!line.isBlank()) {
                try {
                    System.out.println("returned " + dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, player));
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }

    /** Calls the mod's main entrypoint (fabric.mod.json) as Fabric Loader does, then builds the server's dispatcher. */
    public static CommandDispatcher<class_2168> start() throws Exception {
        new EchoesMod().onInitialize();

        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // Registry access and environment are null here, whereas Fabric passes the server's own
        // when it builds the dispatcher.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        return dispatcher;
    }
}
