// Stand-in for Minecraft 1.21.1's LivingEntity (intermediary class_1309): equipment, effects and health. Concrete in
// the stand-in, so zombies and villagers are plain living entities.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps per-slot equipment, effects by holder in insertion order, and health starting at 20.
 */
public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1304, class_1799> lastEquipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health = 20;

    public class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public Map<class_6880<class_1291>, class_1293> method_6088() {
        return effects;
    }

    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        // Replaces any same-type effect, ignoring the source, unlike LivingEntity, which merges
        // with an active one.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        // No clamping, unlike LivingEntity.
        this.health = health;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_30128();
    }

    // detectEquipmentUpdates: remembers the equipment as it is now.
    private void method_30128() {
        for (class_1304 slot : class_1304.values()) {
            lastEquipment.put(slot, method_6118(slot));
        }
    }
}
