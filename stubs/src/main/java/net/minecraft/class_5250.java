// Stand-in for Minecraft 1.21.1's MutableComponent (intermediary class_5250): the one component class of the stand-in.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Literal and translated text share this one class, with no separate contents object.
 */
public class class_5250 implements class_2561 {
    private final String text;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(text, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    // Stand-in: the translation key, or null for literal text.
    public String getKey() {
        return key;
    }

    // Stand-in: the translation arguments.
    public Object[] getArgs() {
        return args;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (text != null) out.append(text);
        if (key != null) out.append(format(class_2477.method_10517().get(key)));
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    // Fills %s, %n$s and %% from the arguments.
    private String format(String pattern) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            int end = i + 1;
            while (end < pattern.length() && Character.isDigit(pattern.charAt(end))) end++;
            if (pattern.charAt(i + 1) == '%') {
                out.append('%');
                i++;
            } else if (pattern.charAt(i + 1) == 's') {
                out.append(arg(next++));
                i++;
            } else if (end > i + 1 && end + 1 < pattern.length() && pattern.charAt(end) == '$' && pattern.charAt(end + 1) == 's') {
                out.append(arg(Integer.parseInt(pattern.substring(i + 1, end)) - 1));
                i = end + 1;
            } else {
                // Any other character after a percent sign is copied as is; Minecraft rejects it
                // as an unsupported format.
                out.append(c);
            }
        }
        return out.toString();
    }

    private String arg(int index) {
        // An out-of-range index gives an empty string here; Minecraft treats it as a format error.
        if (index < 0 || index >= args.length) return "";
        Object arg = args[index];
        return arg instanceof class_2561 component ? component.getString() : String.valueOf(arg);
    }

    @Override
    public String toString() {
        return getString();
    }
}
