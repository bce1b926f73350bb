/*
 * Holds the app-scoped permission name as a string constant.
 */
package com.evvolia.SpiderCard;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.evvolia.SpiderCard.permission.C2D_MESSAGE";
    }
}
