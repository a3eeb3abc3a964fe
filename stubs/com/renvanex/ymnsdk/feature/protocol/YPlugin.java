// Stand-in for the host plug-in framework's plug-in annotation (com.renvanex.ymnsdk, not in this repo).
package com.renvanex.ymnsdk.feature.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a plug-in class: what the host passes to onInit and how the host loads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YPlugin {
    Entrance entrance();

    Policy strategy();

    /** What the host passes to onInit. */
    enum Entrance {
        ACTIVITY
    }

    /** How the host loads the plug-in. */
    enum Policy {
        FORCE
    }
}
