// Stand-in for Minecraft 1.21.1's CreativeModeTabs (intermediary class_7706): the tabs and their cached build parameters.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_7706 {
    private static final List<class_1761> TABS = new ArrayList<>();
    private static class_1761.class_8128 field_42466;

    // Stand-in-only: adds a tab.
    public static class_1761 add(class_1761 tab) {
        TABS.add(tab);
        return tab;
    }

    public static List<class_1761> method_47341() {
        return TABS;
    }

    // Rebuilds every tab when the parameters differ from the cached ones.
    public static boolean method_47330(class_7699 enabledFeatures, boolean hasPermissions, class_7225.class_7874 holders) {
        class_1761.class_8128 parameters = new class_1761.class_8128(enabledFeatures, hasPermissions, holders);
        if (parameters.equals(field_42466)) return false;
        field_42466 = parameters;
        for (class_1761 tab : TABS) tab.method_47306(parameters);
        return true;
    }
}
