/*
 * Holds the name of one custom app permission as a string constant.
 */
package com.garlarix.airlinealliance;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.garlarix.airlinealliance.permission.JPUSH_MESSAGE";
    }
}
