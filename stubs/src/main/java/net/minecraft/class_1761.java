// Stand-in for Minecraft 1.21.1's CreativeModeTab (intermediary class_1761): display and search items built from a generator.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public class class_1761 {
    public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {}

    private final Function<class_8128, List<class_1799>> generator;
    private Collection<class_1799> field_40859 = class_7708.method_47572();
    private Set<class_1799> field_40860 = class_7708.method_47572();

    // Stand-in-only constructor: the generator gives the tab's items for the parameters.
    public class_1761(Function<class_8128, List<class_1799>> generator) {
        this.generator = generator;
    }

    public void method_47306(class_8128 parameters) {
        Set<class_1799> display = class_7708.method_47572();
        Set<class_1799> search = class_7708.method_47572();
        display.addAll(generator.apply(parameters));
        search.addAll(display);
        this.field_40859 = display;
        this.field_40860 = search;
    }

    public Collection<class_1799> method_47313() {
        return field_40859;
    }

    public Collection<class_1799> method_47312() {
        return field_40860;
    }
}
