package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's Registry: keeps values by Identifier.
public class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // A duplicate id overwrites the old value here, where Minecraft's registry throws.
        registry.values.put(id, value);
        return value;
    }

    public T method_10223(class_2960 id) { return values.get(id); }
}
