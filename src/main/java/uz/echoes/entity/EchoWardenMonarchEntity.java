package uz.echoes.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_7260;

/**
 * Warden ruler of the Echo dimension; echo phantoms only turn on the one that last attacked them.
 */
public class EchoWardenMonarchEntity extends class_7260 {
    /**
     * Phantoms compare with the exact monarch instance that attacked them, so another monarch is
     * not a target.
     */
    public EchoWardenMonarchEntity(class_1299<? extends class_7260> entityType, class_1937 world) {
        super(entityType, world);
    }
}
