/*
 * Holds the production ids that delaySetUnitId picks outside test mode; static initialisers read
 * them when the class is first loaded.
 */
package com.fenvabex.utils;

// AdMob unit ids read from the manifest meta-data.
public class LBGoogleIds {
    public static final String GOOGLE_ADMOB_BANNER_ID = AppInfoUtils.getMetaDataString("GOOGLE_ADMOB_BANNER_ID");
    public static final String GOOGLE_ADMOB_INTERSTITIAL_ID = AppInfoUtils.getMetaDataString("GOOGLE_ADMOB_INTERSTITIAL_ID");
    public static final String GOOGLE_ADMOB_VIDEO_ID = AppInfoUtils.getMetaDataString("GOOGLE_ADMOB_VIDEO_ID");
}
