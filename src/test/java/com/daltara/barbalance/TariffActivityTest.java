/*
 * Checks the tariff screen against the linked billing client, whose static store the tests drive.
 * resetStore leaves no owned subscription, grantOwnedSubscription seeds one,
 * approveNextBillingFlow lets the next purchase succeed, and getLastBillingFlowParams reads what a
 * button asked for. Outcomes are read from SharedPreferences after the activity is paused, stopped
 * and destroyed, because the tests check what leaving the screen stores. flow() builds a fresh
 * screen per call to see which replacement mode a button picks for a given owned subscription.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProrationMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Google Play billing is the stand-in in stubs/: unpaid unless a test's own call says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class TariffActivityTest {

    @Before
    @After
    public void unpaid() {
        BillingClient.resetStore();
    }

    private static ActivityController<TariffActivity> tariffs() {
        return Robolectric.buildActivity(TariffActivity.class).setup();
    }

    @Test
    public void theBuyDialogOpensTariffsOnFreeWithPricesAndACancelledPurchaseStoresFree() {
        StartActivity start = launch();
        click(start, R.id.start_imageViewHelp);
        clickPopupItem(R.id.start_popup_menu_share);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The tariff screen is built from the intent the buy dialog started, so it opens exactly
        // as the app opened it.
        ActivityController<TariffActivity> tariff =
                Robolectric.buildActivity(TariffActivity.class, nextIntent(start, TariffActivity.class)).setup();
        assertEquals("Your tariff is FREE", ((TextView) tariff.get().findViewById(R.id.tariff_textViewTariff)).getText().toString());
        // Buttons and prices are paired by index: four LIMIT periods, then four PRO periods.
        int[] buttons = {R.id.tariff_buttonLimitMonth, R.id.tariff_buttonLimitQuarter, R.id.tariff_buttonLimitHalfYear,
                R.id.tariff_buttonLimitYear, R.id.tariff_buttonProMonth, R.id.tariff_buttonProQuarter,
                R.id.tariff_buttonProHalfYear, R.id.tariff_buttonProYear};
        String[] prices = {"Month: $3", "Quarter: $5", "Half a year: $8", "Year: $15",
                "Month: $6", "Quarter: $15", "Half a year: $25", "Year: $40"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(prices[i], ((Button) tariff.get().findViewById(buttons[i])).getText().toString());
        }

        click(tariff.get(), R.id.tariff_buttonLimitMonth);
        // The purchase is not approved, so leaving stores FREE: 50 drinks and both flags false.
        assertEquals("tariff_limit_month", BillingClient.getLastBillingFlowParams().getSku());
        tariff.pause().stop().destroy();
        assertEquals(50, settings().getInt("userMaxDrinks", 0));
        // The default of true means a missing key fails this check; only a stored false passes.
        assertFalse(settings().getBoolean("userTariffLimit", true));
        assertFalse(settings().getBoolean("userTariffPro", true));
    }

    @Test
    public void leavingStoresTheOwnedSubscriptionsTariff() {
        BillingClient.grantOwnedSubscription("tariff_limit_quarter");
        tariffs().pause().stop().destroy();
        // An owned LIMIT quarter gives 200 drinks and the LIMIT flag.
        assertEquals(200, settings().getInt("userMaxDrinks", 0));
        assertTrue(settings().getBoolean("userTariffLimit", false));

        BillingClient.grantOwnedSubscription("tariff_pro_halfyear");
        tariffs().pause().stop().destroy();
        // An owned PRO half-year gives 10000 drinks and the PRO flag, and a fresh screen then
        // reads "Your tariff is PRO".
        assertEquals(10000, settings().getInt("userMaxDrinks", 0));
        assertTrue(settings().getBoolean("userTariffPro", false));
        assertEquals("Your tariff is PRO", ((TextView) tariffs().get().findViewById(R.id.tariff_textViewTariff)).getText().toString());
    }

    @Test
    public void anApprovedPurchaseIsAcknowledgedAndStoresPro() {
        BillingClient.approveNextBillingFlow();
        ActivityController<TariffActivity> tariff = tariffs();
        click(tariff.get(), R.id.tariff_buttonProMonth);
        // The first SUBS purchase being acknowledged shows the screen acknowledged the approved
        // purchase.
        assertTrue(tariff.get().myBillingClient.mBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
                .getPurchasesList().get(0).isAcknowledged());
        tariff.pause().stop().destroy();
        assertTrue(settings().getBoolean("userTariffPro", false));
        assertEquals(10000, settings().getInt("userMaxDrinks", 0));
    }

    /** The flow that a button launches while owned is the current subscription (null: none). */
    private static BillingFlowParams flow(String owned, int button) {
        // Resetting first means each call sees only the subscription it names.
        BillingClient.resetStore();
        if (owned != null) {
            BillingClient.grantOwnedSubscription(owned);
        }
        click(tariffs().get(), button);
        return BillingClient.getLastBillingFlowParams();
    }

    @Test
    public void aDowngradeTakesTimeProrationAndAnUpgradeChargesTheProratedPrice() {
        // Moving from PRO year to PRO month keeps the old SKU and uses time proration.
        BillingFlowParams down = flow("tariff_pro_year", R.id.tariff_buttonProMonth);
        assertEquals("tariff_pro_month", down.getSku());
        assertEquals("tariff_pro_year", down.getOldSku());
        assertEquals(ProrationMode.IMMEDIATE_WITH_TIME_PRORATION, down.getReplaceSkusProrationMode());

        // Moving from LIMIT month to LIMIT year charges the prorated price.
        BillingFlowParams up = flow("tariff_limit_month", R.id.tariff_buttonLimitYear);
        assertEquals("tariff_limit_year", up.getSku());
        assertEquals(ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE, up.getReplaceSkusProrationMode());

        // The remaining cases: PRO month to LIMIT year uses time proration, re-buying the owned
        // PRO half-year charges the prorated price, and with nothing owned there is no old SKU.
        assertEquals(ProrationMode.IMMEDIATE_WITH_TIME_PRORATION,
                flow("tariff_pro_month", R.id.tariff_buttonLimitYear).getReplaceSkusProrationMode());
        assertEquals(ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE,
                flow("tariff_pro_halfyear", R.id.tariff_buttonProHalfYear).getReplaceSkusProrationMode());
        assertNull(flow(null, R.id.tariff_buttonProQuarter).getOldSku());
    }

    @Test
    public void theSubscriptionsButtonOpensTheStoresSubscriptionsPage() {
        TariffActivity tariff = tariffs().get();
        click(tariff, R.id.tariff_buttonGooglePlaySubscription);
        // The subscriptions button starts a VIEW intent for the store's account subscriptions
        // page.
        Intent view = shadowOf(tariff).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", view.getDataString());
    }
}
