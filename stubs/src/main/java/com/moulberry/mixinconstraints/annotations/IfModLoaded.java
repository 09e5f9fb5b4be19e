// Stand-in for MixinConstraints' IfModLoaded: the mixin applies only when this mod is loaded.
package com.moulberry.mixinconstraints.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IfModLoaded {
    String value();
}
