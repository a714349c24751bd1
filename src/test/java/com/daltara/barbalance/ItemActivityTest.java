/*
 * Checks the item screen from search through weighing to saving. A user's drink shows its name,
 * barcode and image and turns a weight into a volume, and weights outside the bottle are reported.
 * Information dialogs depend on the tariff. Saving appends to report.csv on the pro tariff. On the
 * free tariff the save button, and on the limit tariff the report button, show a tariff dialog
 * instead.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    /** The item screen of the first bottle that the search finds for text. */
    static ItemActivity openItem(String text) {
        // Opens search, types the text, taps the first row and builds the item screen from the
        // intent the tap started. idle then runs the work the new screen queued when it started.
        MainActivity search = SearchTest.openSearch();
        SearchTest.type(search, text);
        cell(SearchTest.list(search), 0).performClick();
        ItemActivity item = next(search, ItemActivity.class);
        idle();
        return item;
    }

    static String text(ItemActivity item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    static void weigh(ItemActivity item, String grams) {
        ((EditText) item.findViewById(R.id.editTextInputName)).setText(grams);
    }

    /**
     * The app's report as a list of lines, read as UTF-8 from report.csv in the app's files
     * folder.
     */
    static List<String> report() throws Exception {
        return Files.readAllLines(new File(app().getFilesDir(), "report.csv").toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void aTappedBottleShowsItselfAndAWeightGivesTheVolumeLeft() {
        launch();
        addUserDrink("House Vermouth", "2000000000015", 500, 1200, 940);
        ItemActivity item = openItem("house");
        assertEquals("House Vermouth", text(item, R.id.textViewName));
        assertEquals("2000000000015", text(item, R.id.bottleItem_textViewBcode));
        assertNotNull(((ImageView) item.findViewById(R.id.imageViewItemImgBottle)).getDrawable());
        assertEquals(item.getString(R.string.itemactivity_startmessage), ShadowToast.getTextOfLatestToast());

        weigh(item, "1000");
        // A 1000 g reading with bottle weight 500 and density 940 must give 530 ml, and the volume
        // card becomes visible.
        assertEquals("530 ml", text(item, R.id.textViewOpenBottleBalanceVolume));
        assertEquals(View.VISIBLE, item.findViewById(R.id.cardViewOpenBottleBalanceVolume).getVisibility());
    }

    @Test
    public void weightsOutsideTheBottleAreToldAndTheToleranceBandIsClamped() {
        launch();
        addUserDrink("House Vermouth", "2000000000015", 500, 1200, 940);
        ItemActivity item = openItem("house");
        // 494 g is just below the band, so the text names the 500 g empty weight and the volume
        // card hides. 1213 g names the 1200 g full weight.
        weigh(item, "494");
        assertEquals(item.getString(R.string.wight_less) + 500 + item.getString(R.string.gram), text(item, R.id.textViewOpenBottleBalanceText));
        assertEquals(View.GONE, item.findViewById(R.id.cardViewOpenBottleBalanceVolume).getVisibility());
        weigh(item, "1213");
        assertEquals(item.getString(R.string.wight_more) + 1200 + item.getString(R.string.gram), text(item, R.id.textViewOpenBottleBalanceText));

        // The edges still count: 495 g reads as the empty bottle, 0 ml, and 1212 g gives 745 ml.
        // 1001 g and 1006 g read 530 ml and 540 ml.
        weigh(item, "495");
        assertEquals("0 ml", text(item, R.id.textViewOpenBottleBalanceVolume));
        weigh(item, "1212");
        assertEquals("745 ml", text(item, R.id.textViewOpenBottleBalanceVolume));
        weigh(item, "1001");
        assertEquals("530 ml", text(item, R.id.textViewOpenBottleBalanceVolume));
        weigh(item, "1006");
        assertEquals("540 ml", text(item, R.id.textViewOpenBottleBalanceVolume));
    }

    @Test
    public void aBottleWithInformationShowsItOnTheFreeTariffAndOnATapOfItsImage() {
        // There is no launch and no tariff flag here. On the free tariff, Malibu's information
        // opens by itself, and opens again when its image is tapped after a dismissal.
        ItemActivity malibu = openItem("malibu");
        assertEquals(malibu.getString(R.string.information_message_malibu), shadowOf(dialog()).getMessage().toString());

        dialog().dismiss();
        click(malibu, R.id.imageViewItemImgBottle);
        assertEquals(malibu.getString(R.string.information_message_malibu), shadowOf(dialog()).getMessage().toString());

        // On the pro tariff, Jameson shows the start toast, and a tap of its image shows the
        // no-information message.
        settings().edit().putBoolean("userTariffPro", true).commit();
        ItemActivity jameson = openItem("jameson");
        assertEquals(jameson.getString(R.string.itemactivity_startmessage), ShadowToast.getTextOfLatestToast());
        click(jameson, R.id.imageViewItemImgBottle);
        assertEquals(jameson.getString(R.string.noinformation_message), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void saveOnTheProTariffAppendsTheReadingAndAnOutOfRangeWeightWritesNothing() throws Exception {
        launch();
        settings().edit().putBoolean("userTariffPro", true).commit();
        ItemActivity item = openItem("jameson");
        // A save with no weight entered is refused with check_input_wight, and the report keeps
        // its one starting line.
        click(item, R.id.imageButtonSaveItem);
        assertEquals(item.getString(R.string.check_input_wight), ShadowToast.getTextOfLatestToast());
        assertEquals(1, report().size());

        // A 1000 g reading appends one line with the date, time, barcode, the bottle's name and
        // 510, separated by semicolons.
        weigh(item, "1000");
        click(item, R.id.imageButtonSaveItem);
        assertEquals(item.getString(R.string.saved_to_repotr), ShadowToast.getTextOfLatestToast());
        assertEquals(2, report().size());
        assertTrue(report().get(1), report().get(1).matches(
                "\\d\\d\\.\\d\\d\\.\\d{4};\\d\\d:\\d\\d:\\d\\d;5011007003005;Jameson Irish Whiskey - 0\\.7 L\\.;510"));

        // 100 g is below the bottle, so the save is refused and the report keeps its two lines.
        weigh(item, "100");
        click(item, R.id.imageButtonSaveItem);
        assertEquals(item.getString(R.string.check_input_wight), ShadowToast.getTextOfLatestToast());
        assertEquals(2, report().size());
    }

    @Test
    public void saveAndReportOnFreeAndLimitShowTheTariffDialogWhoseBuyOpensTariffs() throws Exception {
        // Without the pro flag, the save shows a dialog naming FREE, and its positive button must
        // start TariffActivity.
        ItemActivity free = openItem("jameson");
        weigh(free, "1000");
        click(free, R.id.imageButtonSaveItem);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains(" FREE "));
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        nextIntent(free, TariffActivity.class);

        // With the limit flag, the report button shows a dialog naming LIMIT. The report still has
        // its single line, so neither tariff wrote a reading.
        settings().edit().putBoolean("userTariffLimit", true).commit();
        ItemActivity limit = openItem("jameson");
        click(limit, R.id.imageButtonOpenReport);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains(" LIMIT "));
        assertEquals(1, report().size());
    }
}
