/*
 * Checks buying through WJUtils messages, with BillingClient.givePurchase seeding a purchase that
 * is already owned. Purchase results come back as callbacks with cmd 130, and subscription checks
 * come back with cmd 129. Each buy posts the request and idles the looper once so that the result
 * is delivered.
 */
package com.fenvabex.billing.google;

import com.android.billingclient.api.BillingClient;
import com.fenvabex.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import wj.utils.WJUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private static void buy(String productId) {
        WJUtils.postMessage(WJUtils.MSG_REQUEST_IAP, productId);
        GameHost.idle(0);
    }

    @Test
    public void anUnpaidPurchaseFailsAndNoneIsMadeAfterUnregistering() {
        // The first screen is destroyed before buying, and that purchase produces no callback at
        // all. This shows the host is unregistered on destroy. Only after a new start does the
        // unpaid purchase report ret 0.
        GameHost.start().destroy();
        buy("com.example.gems");
        assertEquals(Collections.emptyList(), GameHost.callbacks());

        GameHost.start();
        buy("com.example.gems");
        assertEquals(Collections.singletonList("ret=0 extra=com.example.gems cmd=130"), GameHost.callbacks());
    }

    @Test
    public void anOwnedPurchaseSucceedsAndIsAcknowledgedOnce() {
        BillingClient.givePurchase("com.example.noads", BillingClient.SkuType.INAPP);
        GameHost.start();
        buy("com.example.noads");
        assertEquals(Collections.singletonList("ret=1 extra=com.example.noads cmd=130"), GameHost.callbacks());

        // Buying an owned product a second time succeeds again, so the success callback is counted
        // twice. The acknowledgement line is still logged only once.
        buy("com.example.noads");
        assertEquals(2, Collections.frequency(GameHost.callbacks(), "ret=1 extra=com.example.noads cmd=130"));
        assertEquals(1, GameHost.logCount("Billing acknowledged: 0"));
    }

    @Test
    public void subscriptionCheckReportsWhetherOneIsOwned() {
        GameHost.start();
        // Before anything is given, the check answers ret 0 with an empty extra. After a SUBS
        // purchase is given, the same message answers ret 1 and carries that product id.
        WJUtils.postMessage(128, "");
        GameHost.idle(0);
        BillingClient.givePurchase("com.example.vip", BillingClient.SkuType.SUBS);
        WJUtils.postMessage(128, "");
        GameHost.idle(0);
        assertEquals(java.util.Arrays.asList("ret=0 extra= cmd=129", "ret=1 extra=com.example.vip cmd=129"),
                GameHost.callbacks());
    }
}
