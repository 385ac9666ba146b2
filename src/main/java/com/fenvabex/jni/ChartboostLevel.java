package com.fenvabex.jni;

/**
 * Where the game asks for a full-screen ad; the native side passes the ordinal.
 */
public enum ChartboostLevel {
    LEVEL_PICTURE,
    LEVEL_RESUME,
    LEVEL_LOADING_OUT_GAME
}
