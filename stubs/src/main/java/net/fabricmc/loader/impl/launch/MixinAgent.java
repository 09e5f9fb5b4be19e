// Stand-in for Fabric Loader's mixin start (Knot): a java agent that starts Mixin and MixinExtras and runs every game class through Mixin.
package net.fabricmc.loader.impl.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MixinAgent {
    // Classes Mixin never needs to see: the JDK, the libraries and this agent.
    private static final String[] SKIPPED_PACKAGES = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
        "com/llamalad7/mixinextras/", "com/google/", "org/junit/", "org/opentest4j/", "org/apiguardian/",
        "org/apache/maven/", "org/slf4j/", "org/lwjgl/", "it/unimi/dsi/", "net/fabricmc/loader/impl/"
    };

    private static final List<String> ERRORS = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> APPLIED = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final Set<String> SKIPPED = Collections.synchronizedSet(new LinkedHashSet<>());
    private static IMixinTransformer transformer;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        // The stand-in game is one client holding its server: "client" mixins apply.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (FabricLoaderImpl.Mod mod : FabricLoaderImpl.INSTANCE.mods()) {
            for (String config : mod.mixinConfigs()) Mixins.addConfiguration(config);
        }
        Mixins.registerErrorHandlerClass(ErrorHandler.class.getName());
        StandInMixinService service = StandInMixinService.instance;
        service.phaseConsumer.accept(MixinEnvironment.Phase.INIT);
        service.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        transformer = service.transformerFactory.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return loader == null || className == null || redefined != null || skipped(className) ? null : MixinAgent.transform(className, bytes);
            }
        });
    }

    private static boolean skipped(String className) {
        for (String prefix : SKIPPED_PACKAGES) {
            if (className.startsWith(prefix)) return true;
        }
        return false;
    }

    private static synchronized byte[] transform(String className, byte[] bytes) {
        String name = className.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(name, name, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM would drop this silently and keep the original class.
            recordError("Applying mixins to " + name + " failed: " + t);
            t.printStackTrace();
            return null;
        }
    }

    /** Loads every mixin target not loaded yet, so that every mixin is applied now (stand-in only). */
    public static void audit() {
        if (transformer != null) transformer.audit(MixinEnvironment.getCurrentEnvironment());
    }

    /** Whether the agent started Mixin in this JVM (stand-in only). */
    public static boolean isActive() {
        return transformer != null;
    }

    /** Every mixin error seen: thrown while transforming, or reported by Mixin (stand-in only). */
    public static List<String> errors() {
        synchronized (ERRORS) {
            return List.copyOf(ERRORS);
        }
    }

    /** Class names of the mixins applied to a loaded class, as a config plugin reports them (stand-in only). */
    public static Set<String> applied() {
        synchronized (APPLIED) {
            return Set.copyOf(APPLIED);
        }
    }

    /** Class names of the mixins a config plugin chose not to apply (stand-in only). */
    public static Set<String> skipped() {
        synchronized (SKIPPED) {
            return Set.copyOf(SKIPPED);
        }
    }

    public static void recordError(String error) {
        synchronized (ERRORS) {
            if (!ERRORS.contains(error)) ERRORS.add(error);
        }
    }

    public static void recordApplied(String mixinClassName) {
        APPLIED.add(mixinClassName);
    }

    public static void recordSkipped(String mixinClassName) {
        SKIPPED.add(mixinClassName);
    }

    /** Mixin hands its prepare and apply errors here; the action Mixin chose is kept. */
    public static class ErrorHandler implements IMixinErrorHandler {
        @Override
        public ErrorAction onPrepareError(IMixinConfig config, Throwable t, IMixinInfo mixin, ErrorAction action) {
            recordError("Preparing " + mixin.getClassName() + " failed: " + t);
            return action;
        }

        @Override
        public ErrorAction onApplyError(String targetClassName, Throwable t, IMixinInfo mixin, ErrorAction action) {
            recordError("Applying " + mixin.getClassName() + " to " + targetClassName + " failed: " + t);
            return action;
        }
    }
}
