// Stand-in for EMI's EmiStack: one stack shown by EMI (an item, a fluid, or another kind such as an effect), equal by id, key and item components.
package dev.emi.emi.api.stack;

import java.util.List;
import java.util.Objects;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_7923;

public class EmiStack implements EmiIngredient {
    public static final EmiStack EMPTY = new EmiStack(null, null, class_1799.field_8037);

    private final class_2960 id;
    private final Object key;
    private final class_1799 stack;

    private EmiStack(class_2960 id, Object key, class_1799 stack) {
        this.id = id;
        this.key = key;
        this.stack = stack;
    }

    public static EmiStack of(class_1799 stack) {
        if (stack.method_7960()) return EMPTY;
        return new EmiStack(class_7923.field_41178.method_10221(stack.method_7909()), stack.method_7909(), stack.method_7972());
    }

    public static EmiStack of(class_3611 fluid) {
        return fluid == class_3612.field_15906 ? EMPTY : new EmiStack(class_7923.field_41173.method_10221(fluid), fluid, class_1799.field_8037);
    }

    /** Stand-in-only: a stack of another kind, by its id and key (e.g. a JEED effect: id "jeed:...", key the effect or its holder). */
    public static EmiStack of(class_2960 id, Object key) {
        return new EmiStack(id, key, class_1799.field_8037);
    }

    public class_2960 getId() {
        return id;
    }

    public Object getKey() {
        return key;
    }

    /** The item stack, or the empty stack when this is not an item. */
    public class_1799 getItemStack() {
        return stack;
    }

    @Override
    public boolean isEmpty() {
        return key == null || key instanceof class_1792 && stack.method_7960();
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmiStack other && Objects.equals(id, other.id) && Objects.equals(key, other.key)
            && (stack.method_7960() ? other.stack.method_7960() : class_1799.method_31577(stack, other.stack));
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, key);
    }

    @Override
    public String toString() {
        return isEmpty() ? "EmiStack[empty]" : "EmiStack[" + id + "]";
    }
}
