package net.minecraft;

// Stand-in for Minecraft's PhantomEntity: circles a center five blocks above where it spawns.
public class class_1593 extends class_1308 {
    private class_2338 field_7312;

    public class_1593(class_1299<? extends class_1593> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        // The phantom's own target goal, there to be cleared by subclasses that pick their own.
        this.field_6185.method_6277(1, new class_1352() {});
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        this.field_7312 = new class_2338((int) Math.floor(method_23317()), (int) Math.floor(method_23318()) + 5, (int) Math.floor(method_23321()));
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }
}
