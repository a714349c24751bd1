/*
 * Covers the scan screen as the start screen opens it. The scan screen starts the barcode capture
 * activity, and each test hands back a result as that activity would, then checks where the scan
 * screen goes. scanned() first asserts that the started intent targets CaptureActivity, so every
 * test also proves the scanner was asked for. A code found in the bundled or the user's base opens
 * the item screen, an unknown code opens search in barcode mode, and a cancelled scan starts
 * nothing.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera is not on these machines: the scanner's result is handed back as the scanner would. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private static ScanActivity scanFromStart() {
        StartActivity start = launch();
        click(start, R.id.start_imageViewBarcode);
        return next(start, ScanActivity.class);
    }

    private static void scanned(ScanActivity scan, int resultCode, String code) {
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The code travels under the zxing scan-result extra. In the cancelled case that extra is
        // null and only the result code matters.
        shadowOf(scan).receiveResult(scanner, resultCode, new Intent().putExtra(Intents.Scan.RESULT, code));
        idle();
    }

    @Test
    public void aKnownBarcodeOpensItsBottleFromEitherBase() {
        ScanActivity scan = scanFromStart();
        scanned(scan, Activity.RESULT_OK, "5011007003005");
        ItemActivity jameson = next(scan, ItemActivity.class);
        assertEquals("Jameson Irish Whiskey - 0.7 L.", ((TextView) jameson.findViewById(R.id.textViewName)).getText().toString());
        // The scan screen finishes once it has started the item screen.
        assertTrue(scan.isFinishing());

        // This bottle exists only in the user's base. The extras below show the item screen is
        // told its name and that the bottle is user-created.
        addUserDrink("House Vermouth", "2000000000015", 500, 1200, 940);
        ScanActivity again = scanFromStart();
        scanned(again, Activity.RESULT_OK, "2000000000015");
        Intent item = nextIntent(again, ItemActivity.class);
        assertEquals("House Vermouth", item.getStringExtra("name"));
        assertTrue(item.getBooleanExtra("isUserCreate", false));
    }

    @Test
    public void anUnknownCodeOpensBarcodeSearchAndACancelledScanJustCloses() {
        ScanActivity scan = scanFromStart();
        scanned(scan, Activity.RESULT_OK, "1234567890128");
        MainActivity search = next(scan, MainActivity.class);
        // A code found in neither base lands on search with the barcode radio already chosen.
        assertTrue(((RadioButton) search.findViewById(R.id.main_radioButtonByBarcode)).isChecked());

        ScanActivity cancelled = scanFromStart();
        scanned(cancelled, Activity.RESULT_CANCELED, null);
        // A cancelled scan starts no activity and simply finishes.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }
}
