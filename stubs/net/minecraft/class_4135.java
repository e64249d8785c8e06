package net.minecraft;

// Stand-in for Minecraft's PrioritizedGoal: a goal and its priority.
public record class_4135(int method_19057, class_1352 method_19058) {}
