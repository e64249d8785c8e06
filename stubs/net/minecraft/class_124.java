package net.minecraft;

// Stand-in for Minecraft's Formatting: AQUA, UNDERLINE.
public enum class_124 { field_1075, field_1073 }
