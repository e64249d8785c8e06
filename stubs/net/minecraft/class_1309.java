package net.minecraft;

// Stand-in for Minecraft's LivingEntity and the Entity above it: a world, a position, yaw, pitch and attacker.
public abstract class class_1309 {
    private final class_1937 world;
    private double x, y, z;
    private float yaw, pitch;
    private class_1309 attacker;

    protected class_1309(class_1299<?> type, class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }

    /**
     * Empty here; in the game each tick updates the entity.
     */
    public void method_5773() {}

    public class_1309 method_6065() { return attacker; }
    public void method_6015(class_1309 attacker) { this.attacker = attacker; }

    // Any living entity may be targeted unless a subclass says otherwise.
    public boolean method_18395(class_1309 target) { return true; }
}
