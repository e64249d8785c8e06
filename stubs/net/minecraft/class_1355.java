package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

// Stand-in for Minecraft's GoalSelector: keeps goals with their priorities.
public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }

    /**
     * Unlike Minecraft's clear, matching goals are not stopped before removal.
     */
    public void method_35113(Predicate<class_1352> predicate) { goals.removeIf(goal -> predicate.test(goal.method_19058())); }

    public Set<class_4135> method_35115() { return goals; }
}
