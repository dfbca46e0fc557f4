/*
 * Holds one custom permission name as a constant in a nested permission class.
 */
package com.torlarel.torlarel;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE =
                "com.xixun.app.permission.JPUSH_MESSAGE";
    }
}
