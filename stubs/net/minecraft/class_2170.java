package net.minecraft;

// Stand-in for Minecraft's CommandManager.
public class class_2170 {
    public enum class_5364 {}
}
