// Stand-in for JEED's main class: its list of effects to show (every registered effect).
package net.mehvahdjukaar.jeed;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1291;
import net.minecraft.class_7923;

public class Jeed {
    public static List<class_1291> getEffectList() {
        return new ArrayList<>(class_7923.field_41174.method_10220().toList());
    }
}
