package com.fenvabex.utils;

/**
 * Distribution channels, as named by the FENVABEX_CHANNEL meta-data.
 */
public class LBChannel {
    public enum Channel {
        GOOGLEPLAY
    }
}
