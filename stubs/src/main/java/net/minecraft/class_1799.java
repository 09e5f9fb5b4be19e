// Stand-in for Minecraft 1.21.1's ItemStack (intermediary class_1799): an item, a count and data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds an item, a count and a map of set components; the empty constant and any air, null-item or
 * non-positive-count stack read as air with count zero.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        // The empty constant ignores new counts, so the shared empty stack stays empty.
        if (this != field_8037) this.count = count;
    }

    // shrink
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public class_6880<class_1792> method_41409() {
        return class_7923.field_41178.method_47983(method_7909());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        // Only components set on this stack are kept, so an item's default components give null
        // here, unlike ItemStack.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    // getComponents (a read-only view)
    public Map<class_9331<?>, Object> method_57353() {
        return Collections.unmodifiableMap(components);
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    // isSameItemSameComponents
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public class_2561 method_7964() {
        return method_7909().method_7864(this);
    }

    // getDisplayName: the hover name in brackets.
    public class_2561 method_7954() {
        return class_2561.method_43470("[").method_10852(method_7964()).method_27693("]");
    }

    // enchant: raises the enchantment to the level (stored enchantments on an enchanted book).
    public void method_7978(class_6880<class_1887> enchantment, int level) {
        class_9331<class_9304> type = method_31574(class_1802.field_8598) ? class_9334.field_49643 : class_9334.field_49633;
        class_9304.class_9305 mutable = new class_9304.class_9305(method_58695(type, class_9304.field_49385));
        mutable.method_57547(enchantment, Math.max(level, method_58695(type, class_9304.field_49385).method_57536(enchantment)));
        method_57379(type, mutable.method_57549());
    }

    // useOn
    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    // use
    public class_1271<class_1799> method_7913(class_1937 level, class_1657 player, class_1268 hand) {
        return method_7909().method_7836(level, player, hand);
    }

    // interactLivingEntity
    public class_1269 method_7920(class_1657 player, class_1309 target, class_1268 hand) {
        return method_7909().method_7847(this, player, target, hand);
    }

    // getTooltipLines: the name, then one line per enchantment.
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 flag) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        for (class_9331<class_9304> type : List.of(class_9334.field_49633, class_9334.field_49643)) {
            class_9304 enchantments = method_58695(type, class_9304.field_49385);
            for (class_6880<class_1887> enchantment : enchantments.method_57534()) lines.add(class_1887.method_8179(enchantment, enchantments.method_57536(enchantment)));
        }
        return lines;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
