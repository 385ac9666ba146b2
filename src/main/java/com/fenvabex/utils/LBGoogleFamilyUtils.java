/*
 * Connects the native game layer to AdMob banner, interstitial and rewarded video ads, a
 * cross-promotion interstitial and a billing manager, with every ad request tagged as
 * child-directed. start initialises the SDKs and creates the ad objects without unit ids, then 100
 * ms later picks test or production ids and begins loading. Native code sends numbered commands to
 * onHandleMessage and queries to onHandleRetStringMessage, and ad events go back through
 * call_cpp_back with numeric codes. Listeners set the ready flags (interStatus,
 * mRewardedVideoLoaded, mBannerDisplayed) that the queries read; failed loads retry after 5 s and
 * closed ads reload after 1 s.
 */
package com.fenvabex.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.fenvabex.billing.google.BillingManager;
import com.fenvabex.jni.AdUtils;
import com.fenvabex.jni.ChartboostLevel;
import com.fenvabex.jni.JNIAdHandler;
import com.fenvabex.libgametest.FenvabexGameTestServer;
import com.fenvabex.libpromo.FenvabexPromo;
import com.fenvabex.libpromo.view.base.PromoAdActionListener;
import com.fenvabex.utils.google.DeviceUtilsGoogle;

import java.util.Random;

import org.OpenUDID.OpenUDID_manager;

import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

public class LBGoogleFamilyUtils extends WJUtils implements JNIAdHandler {

    // More Game is off by default; enable it only if mandatory.
    // 不要随便动这个代码。
    private static boolean mMoregameEnabled = false;
    private static boolean mChartboostEnabled = true;

    // Configs and Tags.
    private static final String ADMOB_APP_ID_KEY = "com.google.android.gms.ads.APPLICATION_ID";
    private static final String ADMOB_TEST_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String ADMOB_TEST_INTER_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_TEST_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917";
    // The promotion interstitial gets one chance in four.
    private static final int CROSS_PROMOTION_FILTER = 4;
    /**
     * 45,000 ms, counted from the last show or close; the first request after launch passes
     * because mLastInterstitialTime starts at 0.
     */
    private static final long INTERSTITIAL_INTERVAL = 45 * 1000;
    // Advertising-ID
    private static String mAdvertisingId;
    // End of Configs

    private String mAppId;
    /**
     * These stay null until delaySetUnitId runs, 100 ms after start, although the ad objects are
     * created before then.
     */
    private String mBannerUnitId;
    private String mInterUnitId;
    private String mRewardedId;

    // Vertical banner positions passed from native code.
    private static final int AD_POS_Y_TOP = -1;
    private static final int AD_POS_Y_BOTTOM = -2;

    // Banner Value
    private AdView mBannerView;
    private RelativeLayout mBannerViewContainer = null;
    // Keep the true status of Banner.
    private boolean mBannerDisplayed = false;
    /**
     * mBannerDisplayed turns true once an ad has loaded; mBannerVisible records whether the game
     * asked for the banner, so onAdLoaded can reveal a container that was requested before any ad
     * arrived.
     */
    private boolean mBannerVisible = false;

    // Interstitial Value
    private InterstitialAd mInterstitial;
    /**
     * Set when an interstitial is shown and set again when it closes, so the cooldown runs from
     * the later time.
     */
    private long mLastInterstitialTime = 0;

    // Rewarded Video Value
    private RewardedVideoAd mRewardedVideo;
    /**
     * Cleared when a load starts and set when one finishes; after a close it stays true until the
     * reload 1 s later clears it.
     */
    private boolean mRewardedVideoLoaded = false;

    // Cross Promotion.
    private Random mRandom;

    // In App Purchase.
    private static BillingManager mBillingManager;

	/**
	 * True from an interstitial onAdLoaded until the next close or load failure;
	 * isInterstitialReady returns it.
	 */
	private boolean interStatus;

    /**
     * The ad objects stay null until start runs initGoogleAd.
     */
    public LBGoogleFamilyUtils() {
        mInterstitial = null;
        mRewardedVideo = null;
        interStatus = false;
        mRandom = new Random();
        mBannerView = null;

        LogUtils.D("Design for Family Program Utils for Google Play"); 
    }

    public static void setChartboostEnabled(boolean enabled) {
        mChartboostEnabled = enabled;
    }

    /**
     * Static, so it affects every instance from the next command onward.
     */
    public static void setMoregameEnabled(boolean enabled) {
        mMoregameEnabled = enabled;
    }

    @Override
    public void start(WJUtilsInterface jInterface) {
        LogUtils.D("Google Family Utils Start.");
        super.start(jInterface);

        // Thunk to Server about Test mode state.
        FenvabexGameTestServer.connect(getActivity());

        // Advertisement Initialization
        initGoogleAd();

        // The Handler binds to the thread that calls start; after 100 ms it reads the test-mode
        // flag and sets the unit ids. initGoogleAd must already have created the banner and
        // interstitial, or delaySetUnitId would dereference null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delaySetUnitId(FenvabexGameTestServer.isAdmobTest());
            }
        }, 100);
        startTestSuite();

        initPromoInter();
    }

    private void initPromoInter() {
        // Loads the promo interstitial now so showInterstitial can find it loaded later; the click
        // listener only forwards to the empty default.
        FenvabexPromo.promoInter(getActivity()).load();
        FenvabexPromo.promoInter(getActivity()).addPromoActionListener(new PromoAdActionListener.EmptyListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
    }

    @Override
    public void extractObbFile() {
    }

    /**
     * Prefers the advertising id, which fetchAdvertisingId stores from a background thread, then
     * the OpenUDID, then an empty string.
     */
    public String differentUid() {
        if (mAdvertisingId != null) return mAdvertisingId;
        if (OpenUDID_manager.getOpenUDID() != null) return OpenUDID_manager.getOpenUDID();
        return "";
    }

    private void initGoogleAd() {
        AdUtils.addAdJniListener(this);

        AppLovinSdk.initializeSdk(getActivity());

        mAppId = WJUtils.getMetaData(ADMOB_APP_ID_KEY);
        // The app id comes from manifest meta-data; the request configuration set next applies the
        // child-directed tag to later requests.
        MobileAds.initialize(getActivity(), mAppId);
        RequestConfiguration.Builder requestConfigurationBuilder =
                MobileAds.getRequestConfiguration()
                        .toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        MobileAds.setRequestConfiguration(requestConfigurationBuilder.build());

        // These only create the ad objects and attach listeners; loading waits for delaySetUnitId.
        startAdmobBanner();
        startAdmobInterstitial();
        startAdmobRewardedVideo();
    }

    /**
     * Test mode swaps all three unit ids for fixed test ids, and production mode reads them from
     * LBGoogleIds. The banner and interstitial hold their id on the object, while the rewarded id
     * is passed with each loadAd call.
     */
    private void delaySetUnitId(boolean isTestMode) {
        if (isTestMode) {
            LogUtils.D("Admob Ads In Test Mode.");
            mBannerUnitId = ADMOB_TEST_BANNER_ID;
            mInterUnitId = ADMOB_TEST_INTER_ID;
            mRewardedId = ADMOB_TEST_REWARDED_ID;
        } else {
            LogUtils.D("Admob Ads In Production Mode.");
            mBannerUnitId = LBGoogleIds.GOOGLE_ADMOB_BANNER_ID;
            mInterUnitId = LBGoogleIds.GOOGLE_ADMOB_INTERSTITIAL_ID;
            mRewardedId = LBGoogleIds.GOOGLE_ADMOB_VIDEO_ID;
        }
        LogUtils.D("Admob App ID : " + mAppId);
        LogUtils.D("Admob Banner ID : " + mBannerUnitId);
        LogUtils.D("Admob Interstitial ID : " + mInterUnitId);
        LogUtils.D("Admob Rewarded Video ID : " + mRewardedId);

        mBannerView.setAdUnitId(mBannerUnitId);
        mInterstitial.setAdUnitId(mInterUnitId);
        loadBanner();
        loadInterstitial();
        loadRewardedVideo();
    }

    @Override
    protected void onActivityStart() {
    }

    @Override
    protected void onActivityStop() {
    }

    @Override
    public void onPause() {
        // The rewarded video object is told of the activity pause or resume before the base class
        // handles it.
        if (mRewardedVideo != null) mRewardedVideo.pause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mRewardedVideo != null) mRewardedVideo.resume(getActivity());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mBannerView != null) mBannerView.destroy();
        if (mRewardedVideo != null) mRewardedVideo.destroy(getActivity());
        super.onDestroy();
    }

    @Override
    public void registerNotification() {
    }

    // Advertisement

    public void startAdmobBanner() {
        mBannerView = new AdView(getActivity());
        // When called from start, mBannerUnitId is still null here; delaySetUnitId sets the real
        // id later. The ad size matches the 728x90 or 320x50 dp box that showBanner gives the
        // container.
        mBannerView.setAdUnitId(mBannerUnitId);
        if (isTabletDevice()) mBannerView.setAdSize(AdSize.LEADERBOARD);
        else mBannerView.setAdSize(AdSize.BANNER);
        mBannerView.setAdListener(mBannerAdListener);
    }

    public void startAdmobInterstitial() {
        mInterstitial = new InterstitialAd(getActivity());
        mInterstitial.setAdListener(mInterstitialAdListener);
    }

    public void startAdmobRewardedVideo() {
        // Only the listener is attached here; the unit id goes with each loadAd call in
        // loadRewardedVideo.
        mRewardedVideo = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideo.setRewardedVideoAdListener(mRewardedVideoListener);
    }

    // Listener.
    private AdListener mBannerAdListener = new AdListener(){
        @Override
        public void onAdFailedToLoad(int i) {
            LogUtils.D("Google Family Banner Failed to Load. Error Code : " + i);
        }

        @Override
        public void onAdLeftApplication() {
            LogUtils.D("Google Family Banner Leave Application.");
        }

        @Override
        public void onAdOpened() {
            LogUtils.D("Google Family Banner Opened.");
        }

        @Override
        public void onAdLoaded() {
            LogUtils.D("Google Family Banner Loaded.");
            mBannerDisplayed = true;
            // If the game already asked for the banner, the container is shown and laid out again
            // now that it holds an ad.
            if (mBannerVisible) {
                mBannerViewContainer.setVisibility(View.VISIBLE);
                mBannerViewContainer.requestLayout();
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdClicked() {
            LogUtils.D("Google Family Banner Clicked.");
            // Clicks reach native code under code 122 with a tag naming the source: 1 for the
            // banner, 2 for the interstitial and 3 for the rewarded video leaving the app.
            WJUtils.call_cpp_back(0, "1", 122);
        }


        @Override
        public void onAdImpression() {
            LogUtils.D("Google Family Banner Impression.");
        }
    };

    private AdListener mInterstitialAdListener = new AdListener(){
        @Override
        public void onAdClosed() {
            LogUtils.D("Google Family Interstitial Closed.");
            // Closing clears readiness, notifies native code, restarts the 45 s cooldown from now
            // and requests a new ad after 1 s.
            interStatus = false;
            WJUtils.call_cpp_back(0, "", 120);
            mLastInterstitialTime = System.currentTimeMillis();
            handler.postDelayed(new Runnable() {
				public void run() {
					loadInterstitial();
				}
            }, 1000);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            LogUtils.D("Google Family Interstitial Failed to Load. Error Code : " + i);
            // Failed loads retry every 5 s with no limit on attempts.
            interStatus = false;
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadInterstitial();
                }
            }, 5000);
        }

        @Override
        public void onAdLeftApplication() {
            LogUtils.D("Google Family Interstitial Leave Application.");
        }

        @Override
        public void onAdOpened() {
            LogUtils.D("Google Family Interstitial Opened.");
            WJUtils.call_cpp_back(0, "", 119);
        }

        @Override
        public void onAdLoaded() {
            LogUtils.D("Google Family Interstitial Loaded.");
            interStatus = true;
        }

        @Override
        public void onAdClicked() {
            LogUtils.D("Google Family Interstitial Clicked.");
            WJUtils.call_cpp_back(0, "2", 122);
        }

        @Override
        public void onAdImpression() {
            LogUtils.D("Google Family Interstitial Impression.");
        }
    };

    private RewardedVideoAdListener mRewardedVideoListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Set here and cleared only when loadRewardedVideo starts a new request.
            mRewardedVideoLoaded = true;
            LogUtils.D("Google Family Rewarded Video Loaded.");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            LogUtils.D("Google Family Rewarded Video Opened.");
            WJUtils.call_cpp_back(0, "", 54);
        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            LogUtils.D("Google Family Rewarded Video Closed.");
            // Closing notifies native code and reloads after 1 s, which also clears the ready
            // flag.
            WJUtils.call_cpp_back(0, "", 55);
            handler.postDelayed(new Runnable() {
				public void run() {
					loadRewardedVideo();
				}
            }, 1000);
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            LogUtils.D("Google Family Rewarded Video Reward User.");
            // The reward is the only callback here that passes 1 as the first argument.
            WJUtils.call_cpp_back(1, "", 53);
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            LogUtils.D("Google Family Rewarded Video Leave Application.");
            WJUtils.call_cpp_back(0, "3", 122);
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            LogUtils.D("Google Family Rewarded Video Failed to Load. Error Code : " + i);
            // As with interstitials, failed loads retry every 5 s without limit.
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadRewardedVideo();
                }
            }, 5000);
        }

        @Override
        public void onRewardedVideoCompleted() {}
    };

    // Banner
    protected void showBanner(String name) {
        // After removeBanner the view is null, so this returns at once.
        if (mBannerView == null) return;
        LogUtils.D("Google Family Show Banner.");

        // name is comma separated and index 2 holds the vertical position. For the default
        // ",-2,-1,..." split keeps the leading empty field, giving "", "-2", "-1", ..., so
        // position is -1 and maps to ALIGN_PARENT_TOP.
        String[] params = name.split(",");
        int position = Integer.parseInt(params[2]);

        int bannerWidth;
        int bannerHeight;
        if (isTabletDevice()) {
            bannerWidth = WJUtils.dip2px(getActivity(), 728);
            bannerHeight = WJUtils.dip2px(getActivity(), 90);

        } else {
            bannerWidth = WJUtils.dip2px(getActivity(), 320);
            bannerHeight = WJUtils.dip2px(getActivity(), 50);
        }

        // Values other than -1 and -2 reach addRule unchanged as a RelativeLayout verb.
        if (position == AD_POS_Y_TOP) {
            position = RelativeLayout.ALIGN_PARENT_TOP;
        } else if (position == AD_POS_Y_BOTTOM) {
            position = RelativeLayout.ALIGN_PARENT_BOTTOM;
        }

        // Set before the container exists so onAdLoaded can reveal a banner whose ad loads later.
        mBannerVisible = true;

        // The container and its AdView child are built once and reused; the container joins the
        // game layout only while it has no parent, so repeated calls never add it twice.
        if (mBannerViewContainer == null) {
            mBannerViewContainer = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams bannerContainerParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            mBannerViewContainer.addView(mBannerView, bannerContainerParams);
        }

        if (mBannerViewContainer.getParent() == null) {
            getAbsLayout().addView(mBannerViewContainer);
        }

        // Size and alignment go on the container, centred horizontally at the chosen edge,
        // replacing the params from any earlier call.
        RelativeLayout.LayoutParams adViewLayoutParams =
                new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adViewLayoutParams.addRule(position);
        mBannerViewContainer.setLayoutParams(adViewLayoutParams);
        // The container is shown even if no ad has loaded yet; query 57 separates that case.
        mBannerViewContainer.setVisibility(View.VISIBLE);
    }

    protected void showBanner() {
        showBanner(",-2,-1,0,0,0,0,0");
    }

    protected void hideBanner() {
        if (mBannerView == null) return;
        LogUtils.D("Google Family Hide Banner");
        mBannerVisible = false;
        // INVISIBLE keeps the container in the layout, so a later showBanner only changes its
        // params and visibility.
        if (mBannerViewContainer != null)  mBannerViewContainer.setVisibility(View.INVISIBLE);
    }

    protected void removeBanner() {
        LogUtils.E("Google Family Remove Banner");
        if (mBannerViewContainer != null) {
            // Runs only when a container exists; afterwards both fields are null and showBanner
            // returns early.
            hideBanner();
            getAbsLayout().removeView(mBannerViewContainer);
            if (mBannerView != null) mBannerView.destroy();
            mBannerView = null;
            mBannerViewContainer = null;
        }
    }

    protected void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerView.loadAd(adRequest);
    }

    // Interstitial
    protected boolean isInterstitialReady() {
    	LogUtils.D("interStatus: " + interStatus);
        return interStatus;
    }

    protected void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
    }

    protected void showInterstitial(String name) {
        if (mInterstitial == null) return;

        // Check the cooldown interval of inter. 45 seconds.
        if (System.currentTimeMillis() - mLastInterstitialTime < INTERSTITIAL_INTERVAL) {
            // Example: closed at 100 s, a request at 130 s returns here, while one at 146 s
            // passes.
            LogUtils.E("Google Family Interstitial in CoolDown.");
            return;
        }
        // The promo interstitial is used only when the 1 in 4 draw succeeds and it is loaded;
        // otherwise the AdMob interstitial is tried.
        if (isShowPromoInter() && FenvabexPromo.promoInter(getActivity()).isLoaded()) {
            LogUtils.D("show promo.");
            FenvabexPromo.promoInter(getActivity()).show();
            mLastInterstitialTime = System.currentTimeMillis();
        }else {
            if (mInterstitial.isLoaded()) {
                mInterstitial.show();
                mLastInterstitialTime = System.currentTimeMillis();
            } else {
                LogUtils.D("Google Family Interstitial is not ready.");
                // A missed show only schedules a reload after 2.5 s; the show request itself is
                // dropped.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        loadInterstitial();
                    }
                }, 2500);
            }
        }



    }

    /**
     * nextInt(400) gives 0 to 399, of which 100 values are multiples of 4, so this returns true
     * with probability 1/4.
     */
    protected boolean isShowPromoInter() {
        // Cross Promotion, Show Promotion Advertisement only when filter fit.
        if (mRandom.nextInt(400) % CROSS_PROMOTION_FILTER != 0) {
            LogUtils.D("promo Interstitial: doesn't get the Ad Chance. Go to play others Ad.");
            return false;
        }
        return true;
    }

    // Rewarded Video
    protected boolean isRewardedVideoReady() {
        return mRewardedVideoLoaded;
    }

    protected void loadRewardedVideo() {
        if (mRewardedVideo == null) return;
        // Clearing before each request keeps the flag from reporting a video that has already been
        // used.
        mRewardedVideoLoaded = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        mRewardedVideo.loadAd(mRewardedId, adRequest);
    }

    protected void playRewardedVideo(String name) {
        if (mRewardedVideo == null) return;
        // A video that is not ready is only logged; no reload is requested here, because load
        // failures already retry.
        if (mRewardedVideo.isLoaded()) {
            mRewardedVideo.show();
        } else {
            LogUtils.D("Google Family Rewarded Video is not ready.");
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isTabletDevice() {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics needs API 17. It includes system bars, so the size is the physical screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        // Diagonal in inches from pixels over dpi. Example: 1200x1920 at 320 dpi gives 3.75 by
        // 6.0, about 7.08 inches, a tablet; 1080x1920 at 480 dpi gives about 4.59 inches, a phone.
        double widthInches = metrics.widthPixels / (double) metrics.densityDpi;
        double heightInches = metrics.heightPixels / (double) metrics.densityDpi;
        double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
        return diagonalInches >= 7.0;
    }

    // IAP Module
    @Override
    public void registerIap() {
        // The manager is static, so it is shared by all instances and created once until
        // unRegisterIap ends it.
        if (mBillingManager == null) {
            mBillingManager = new BillingManager(this);
        }
    }

    @Override
    protected void requestIap(String iapId) {
        // Purchase requests are ignored until registerIap has created the manager.
        if (mBillingManager == null) return;
        mBillingManager.initiatePurchaseFlow(iapId);
    }

    @Override
    public void unRegisterIap() {
        if (null != mBillingManager) mBillingManager.destroy();
        mBillingManager = null;
    }

    @Override
    public String getPlatformName() {
        return "googleplay";
    }

    @Override
    public String getStoreName() {
        return "google";
    }

    @Override
    protected boolean onHandleMessage(Message msg) {
        int msgCmd = msg.what;
        String extra = msg.getData().getString("param");
        switch (msgCmd) {
            // More Game related actions, only handled when enabled.
            case MSG_MORE_GAME:
                // More Game commands go to the base class only when enabled; otherwise they break
                // out and are reported as handled.
                if (mMoregameEnabled) return super.onHandleMessage(msg);
                break;
            case 20:
                if (mMoregameEnabled) return super.onHandleMessage(msg);
                break;
            case 21:
                if (mMoregameEnabled) return super.onHandleMessage(msg);
                break;
            case 25:
                if (mMoregameEnabled) return super.onHandleMessage(msg);
                break;
            case 12:
                showBanner(extra);
                break;
            case 13:
                hideBanner();
                break;
            case 31:
                LogUtils.D("show interstitial." + extra);
                // Commands 31 and 135 both lead to showInterstitial, so cooldown and promo draw
                // apply to each.
                showInterstitial(extra);
                break;
            case 135:
                showInterstitial(extra);
                break;
            case 51:
                playRewardedVideo(extra);
                break;
            case 35:
                removeBanner();
                break;
            case 128:
                if (mBillingManager != null) mBillingManager.checkSubscriptionStatus();
                break;
            // Actions ignored on this platform.
            case 22:
                break;
            case 41:
                break;
            case 42:
                break;
            case 124:
                break;
            default:
                return super.onHandleMessage(msg);
        }
        return true;
    }

    @Override
    protected String onHandleRetStringMessage(int msgCmd, String extra) {
        // Replies are strings: 1/0 or Y/N flags, ids, a channel or a size pair; unmatched commands
        // go to the base class.
        String result = "";
        switch(msgCmd) {
            case 52:
                result = isRewardedVideoReady() ? "1" : "0";
                break;
            case 136:
                result = "N";
                break;
            case 105:
                // Empty until the background fetch has stored an advertising id.
                result = mAdvertisingId;
                result = result != null ? result : "";
                break;
            case 112:
                result = OpenUDID_manager.getOpenUDID();
                result = result != null ? result : "";
                break;
            case 36:
                // 36 reports only the requested state, while 57 also needs a loaded ad and a
                // visible container.
                result = mBannerVisible ? "Y" : "N";
                break;
            case 118:
                result = isInterstitialReady() ? "1" : "0";
                break;
            case 57:
                result = (mBannerDisplayed && mBannerViewContainer != null
                            && mBannerViewContainer.getVisibility() == View.VISIBLE) ? "Y" : "N";
                break;
            case 78:
            case 126:
                result = getAppFenvabexChannel();
                break;
            case 79:
                result = mMoregameEnabled ? "1" : "0";
                break;
            case 102:
                // Formatted as {width,height}, passing the screen width and the 90 or 50 banner
                // height through dip2px.
                result = "{" + WJUtils.dip2px(getActivity(), getScreenSize().x)
                        + "," + WJUtils.dip2px(getActivity(), isTabletDevice() ? 90 : 50) + "}";
                break;
            default:
                return super.onHandleRetStringMessage(msgCmd, extra);
        }
        return result;
    }

    @Override
    public void showChartboost(ChartboostLevel level) {
        // Each level passes a fixed string to showInterstitial, which does not read it, so
        // cooldown and promo draw apply to every level.
        switch (level) {
            case LEVEL_PICTURE:
                showInterstitial("0");
                break;
            case LEVEL_RESUME:
                // Only after the app stayed in background long enough.
                if (onResumeTime - onPausedTime > 90000L) {
                    showInterstitial("2");
                }
                break;
            case LEVEL_LOADING_OUT_GAME:
                showInterstitial("3");
                break;
            default:
                break;
        }
    }

    /**
     * The lookup runs off the main thread and stores into the static field when done, with no
     * callback, so readers see null until then.
     */
    public void fetchAdvertisingId() {
        new Thread() {
            @Override
            public void run() {
                mAdvertisingId = DeviceUtilsGoogle.getDeviceIdByGooglePlay(getActivity());
            }
        }.start();
    }

    @Override
    protected void onActivityCreate() {
        fetchAdvertisingId();
    }

    private void startTestSuite() {

    }

    @Override
    protected boolean canExitGame() {
        return true;
    }

    @Override
    protected void onActivityPause() {
    }

    @Override
    protected void onActivityResume() {

    }

    @Override
    protected String getPlatformMoreGameUrl() {
        return "http://www.moregames.example/MoreGame/get.jsp?devicetype=GooglePlay";
    }
}
