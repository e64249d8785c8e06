package net.minecraft;

// Stand-in for Minecraft's World.
public abstract class class_1937 {
    public abstract boolean method_8608();
}
