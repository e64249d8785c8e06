/*
 * Registers both entity types under MOD_ID when the class loads, before onInitialize runs.
 * onInitialize then gives each type its default attributes and hands off to EchoLocateCommands.
 * Main.start calls onInitialize before it fires the command registration event. The tests look the
 * types up by the ids built here.
 */
package uz.echoes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7260;
import net.minecraft.class_7923;

import uz.echoes.command.EchoLocateCommands;
import uz.echoes.entity.EchoPhantomEntity;
import uz.echoes.entity.EchoWardenMonarchEntity;

/**
 * The mod's entrypoint: registers its entities, their attributes and its commands.
 */
public class EchoesMod implements ModInitializer {
    /**
     * Namespace of the mod's registry ids and of the Echo dimension the commands teleport into.
     */
    public static final String MOD_ID = "eovs32";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Registered as eovs32:echo_phantom with a box 0.9 wide and 0.5 high; the monarch below is 0.9
     * by 2.9.
     */
    public static final class_1299<EchoPhantomEntity> ECHO_PHANTOM = register("echo_phantom",
        class_1299.class_1300.method_5903(EchoPhantomEntity::new, class_1311.field_6302).method_17687(0.9f, 0.5f));
    public static final class_1299<EchoWardenMonarchEntity> ECHO_WARDEN_MONARCH = register("echo_warden_monarch",
        class_1299.class_1300.method_5903(EchoWardenMonarchEntity::new, class_1311.field_6302).method_17687(0.9f, 2.9f));

    /**
     * Stores the built type under MOD_ID:name and returns that same object, so each field and its
     * registry entry are one instance.
     */
    private static <T extends class_1309> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, name), builder.method_5905(name));
    }

    @Override
    public void onInitialize() {
        // The phantom gets the hostile-mob attribute set and the monarch gets the warden's set.
        FabricDefaultAttributeRegistry.register(ECHO_PHANTOM, class_1588.method_26918());
        FabricDefaultAttributeRegistry.register(ECHO_WARDEN_MONARCH, class_7260.method_42221());
        // Main.start fires the command registration event only after this method returns, so
        // whatever this call sets up is in place by then.
        EchoLocateCommands.register();
    }
}
