// Stand-in for MixinConstraints' config plugin: skips a mixin whose IfModLoaded / IfMinecraftVersion don't hold on this game.
package com.moulberry.mixinconstraints;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.launch.MixinAgent;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MixinConstraintsPlugin implements IMixinConfigPlugin {
    private static final String IF_MOD_LOADED = "Lcom/moulberry/mixinconstraints/annotations/IfModLoaded;";
    private static final String IF_MINECRAFT_VERSION = "Lcom/moulberry/mixinconstraints/annotations/IfMinecraftVersion;";

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        ClassNode node;
        try {
            node = MixinService.getService().getBytecodeProvider().getClassNode(mixinClassName);
        } catch (Exception e) {
            throw new IllegalStateException("Could not read mixin " + mixinClassName, e);
        }
        List<AnnotationNode> annotations = new ArrayList<>();
        if (node.visibleAnnotations != null) annotations.addAll(node.visibleAnnotations);
        if (node.invisibleAnnotations != null) annotations.addAll(node.invisibleAnnotations);
        for (AnnotationNode annotation : annotations) {
            if (!holds(annotation)) {
                MixinAgent.recordSkipped(mixinClassName);
                return false;
            }
        }
        return true;
    }

    private static boolean holds(AnnotationNode annotation) {
        Map<String, Object> values = new HashMap<>();
        if (annotation.values != null) {
            for (int i = 0; i + 1 < annotation.values.size(); i += 2) values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
        }
        if (annotation.desc.equals(IF_MOD_LOADED)) return FabricLoader.getInstance().isModLoaded((String) values.get("value"));
        // Any other annotation, such as MixinConstraints' IfModAbsent, lets the mixin apply in
        // this stub.
        if (!annotation.desc.equals(IF_MINECRAFT_VERSION)) return true;
        String game = FabricLoaderImpl.GAME_VERSION;
        String min = (String) values.getOrDefault("minVersion", "");
        String max = (String) values.getOrDefault("maxVersion", "");
        if (!min.isEmpty()) {
            int c = compareVersions(game, min);
            if (c < 0 || c == 0 && !(Boolean) values.getOrDefault("minInclusive", true)) return false;
        }
        if (!max.isEmpty()) {
            int c = compareVersions(game, max);
            if (c > 0 || c == 0 && !(Boolean) values.getOrDefault("maxInclusive", true)) return false;
        }
        return true;
    }

    /** Compares dotted versions numerically part by part (leading digits of each); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        MixinAgent.recordApplied(mixinClassName);
    }
}
