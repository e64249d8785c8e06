package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's MutableText: a literal string, its style and the parts appended to it.
public class class_5250 implements class_2561 {
    private final String string;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String string) {
        this.string = string;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String string) { return method_10852(new class_5250(string)); }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder line = new StringBuilder(string);
        siblings.forEach(sibling -> line.append(sibling.getString()));
        return line.toString();
    }

    @Override
    public List<class_2561> method_10855() { return siblings; }

    @Override
    public class_2583 method_10866() { return style; }
}
