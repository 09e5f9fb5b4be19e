// Stand-in for Minecraft 1.21.1's CompoundTag (intermediary class_2487): named strings, ints and compounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    // putString
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    // putInt
    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    // put (a compound)
    public void method_10566(String key, class_2487 value) {
        values.put(key, value);
    }

    // getString ("" when absent)
    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    // getInt (0 when absent)
    public int method_10550(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    // getCompound (empty when absent)
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    // contains
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
