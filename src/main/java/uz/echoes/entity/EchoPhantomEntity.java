package uz.echoes.entity;

import java.lang.reflect.Field;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1361;
import net.minecraft.class_1400;
import net.minecraft.class_1593;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

/**
 * Phantom variant that targets players and Echo Warden Monarchs and, for world-spawned
 * individuals, stays anchored at y=160.
 */
public class EchoPhantomEntity extends class_1593 {
    /**
     * Both flags live only in memory, so after a reload isNaturalSpawn is false and the height
     * pinning stops.
     */
    private boolean isNaturalSpawn = false;
    private boolean spawnYSet = false;

    public EchoPhantomEntity(class_1299<? extends class_1593> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Clear all inherited target goals so only the ones added below pick targets
        this.field_6185.method_35113(goal -> true);

        // Target players and Echo Warden Monarchs, and look at nearby players
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
        // Lower priority than players; canTarget below only admits a Monarch that most recently
        // attacked this phantom.
        this.field_6185.method_6277(2, new class_1400<>(this, EchoWardenMonarchEntity.class, true));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
                                 class_1315 entityData) {
        // Remember world-spawned phantoms so the height adjustments in the tick apply to them
        if (spawnReason == class_3730.field_16459
                || spawnReason == class_3730.field_16472
                || spawnReason == class_3730.field_16474) {
            this.isNaturalSpawn = true;
        }
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // A Monarch is a valid target only while it is the entity that most recently attacked this
        // phantom.
        if (target instanceof EchoWardenMonarchEntity) {
            return this.method_6065() == target;
        }
        if (target instanceof class_1657) {
            return true;
        }
        return super.method_18395(target);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Position and anchor changes are made only on the server side.
        if (!this.method_37908().method_8608()) {
            // Move naturally spawned phantoms to y=160 once, on their first server tick,
            // keeping their horizontal position.
            if (this.isNaturalSpawn && !this.spawnYSet) {
                this.method_5808(this.method_23317(), 160, this.method_23321(), this.method_36454(), this.method_36455());
                this.spawnYSet = true;
            }

            // Keep the anchor point pinned to y=160
            if (this.isNaturalSpawn) {
                try {
                    // The anchor field is reached by reflection, so a renamed or missing field
                    // lands in the catch and leaves the anchor alone.
                    Field field = class_1593.class.getDeclaredField("field_7312");
                    field.setAccessible(true);
                    class_2338 current = (class_2338) field.get(this);
                    // Rewritten only when off y=160, keeping x and z, so repeated ticks allocate
                    // nothing once pinned.
                    if (current != null && current.method_10264() != 160) {
                        field.set(this, new class_2338(current.method_10263(), 160, current.method_10260()));
                    }
                } catch (Exception e) {
                    // Anchor field not accessible; leave it unchanged
                }
            }
        }
    }
}
