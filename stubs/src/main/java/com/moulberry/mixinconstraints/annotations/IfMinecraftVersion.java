// Stand-in for MixinConstraints' IfMinecraftVersion: the mixin applies only on game versions in this range.
package com.moulberry.mixinconstraints.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IfMinecraftVersion {
    String minVersion() default "";

    String maxVersion() default "";

    boolean minInclusive() default true;

    boolean maxInclusive() default true;
}
