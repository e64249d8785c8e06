package net.minecraft;

// Stand-in for Minecraft's Style: keeps the click event; formattings have no effect here.
public record class_2583(class_2558 method_10970) {
    public static final class_2583 field_24360 = new class_2583(null);

    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(clickEvent); }

    public class_2583 method_27706(class_124 formatting) { return this; }
}
