package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

// Stand-in for Minecraft's ServerCommandSource: a world, a position and where its feedback goes.
public record class_2168(class_3218 method_9225, class_243 method_9222, Consumer<class_2561> feedback) {
    /**
     * Ignores broadcastToOps; the game also tells operators when true.
     */
    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) { feedback.accept(text.get()); }
}
