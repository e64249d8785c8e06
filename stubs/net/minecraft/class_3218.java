package net.minecraft;

// Stand-in for Minecraft's ServerWorld: a server-side world and its seed.
public class class_3218 extends class_1937 implements class_5425 {
    private final long seed;

    public class_3218(long seed) {
        this.seed = seed;
    }

    public long method_8412() { return seed; }

    @Override
    public boolean method_8608() { return false; }
}
