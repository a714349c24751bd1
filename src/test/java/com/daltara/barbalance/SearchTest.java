/*
 * Exercises the bottle search screen. Its two-column grid lists the user's own bottles ahead of
 * the bundled ones and filters as text is typed: by name ignoring case, or by barcode digits when
 * the barcode radio is on. The screen can also be opened prefiltered from the brands screen. The
 * helpers open search from the start screen and read row names, and type() idles after setting the
 * text so the filtered result is in the adapter before an assertion reads it. Further checks cover
 * that listing user bottles leaves no database connection open and that only user bottles get the
 * long-press delete menu.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDebug;
import android.graphics.Point;
import android.text.InputType;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The number of bottles in the bundled base. With one user bottle added, the list holds 1 +
     * BUNDLED rows.
     */
    private static final int BUNDLED = 10;

    static MainActivity openSearch() {
        StartActivity start = launch();
        click(start, R.id.start_imageViewSearch);
        MainActivity search = next(start, MainActivity.class);
        idle();
        return search;
    }

    static RecyclerView list(MainActivity search) {
        return search.findViewById(R.id.main_recycleViewGlobalDB);
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) cell(list, position).findViewById(R.id.bottle_textViewName)).getText().toString();
    }

    static void type(MainActivity search, String text) {
        ((EditText) search.findViewById(R.id.editTextInputFindGlobalDB)).setText(text);
        idle();
    }

    @Test
    public void listsTheUsersBottlesFirstTwoARowAndFiltersByNameInAnyCase() {
        launch();
        addUserDrink("House Vermouth", "2000000000015", 500, 1200, 940);
        MainActivity search = openSearch();
        RecyclerView list = list(search);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(1 + BUNDLED, list.getAdapter().getItemCount());
        assertEquals("House Vermouth", name(list, 0));
        // The first bundled bottle follows straight after the single user bottle. The name is
        // compared exactly as stored, including its two spaces.
        assertEquals("Monin Acerola  - 0.7 L.", name(list, 1));

        // An all-uppercase query still matches "Jameson Irish Whiskey - 0.7 L.", and the empty
        // string below brings the full list back.
        type(search, "JAMES");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Jameson Irish Whiskey - 0.7 L.", name(list, 0));
        type(search, "");
        assertEquals(1 + BUNDLED, list.getAdapter().getItemCount());
    }

    @Test
    public void listingTheUsersBottlesLeavesNoConnectionToTheirBaseOpen() {
        launch();
        UserDBHelper user = new UserDBHelper(app());
        user.listBottles();
        StringBuilder pools = new StringBuilder();
        // SQLiteDebug.dump writes one heading per open connection pool. If no heading names the
        // user base's path, listBottles() closed its connection.
        SQLiteDebug.dump(line -> pools.append(line).append('\n'), new String[0]);
        assertFalse(pools.toString().contains("Connection pool for " + user.DB_PATH + ":"));
    }

    @Test
    public void theBarcodeRadioClearsTheFieldAndFiltersByBarcode() {
        MainActivity search = openSearch();
        type(search, "5000299");
        // In name mode these digits match no bottle name, so the list is empty.
        assertEquals(0, list(search).getAdapter().getItemCount());

        click(search, R.id.main_radioButtonByBarcode);
        EditText field = search.findViewById(R.id.editTextInputFindGlobalDB);
        // Switching to barcode mode clears the field and sets a numeric input type.
        assertEquals("", field.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        type(search, "5000299");
        // The same digits now match two bottles by barcode, with Beefeater first.
        assertEquals(2, list(search).getAdapter().getItemCount());
        assertEquals("Beefeater London Dry Gin - 0.7 L.", name(list(search), 0));
    }

    @Test
    public void aBrandOpensTheSearchFilteredToItAndTheBarcodeButtonOpensBarcodeSearch() {
        StartActivity start = launch();
        click(start, R.id.start_textViewCompany);
        CompanyActivity brands = next(start, CompanyActivity.class);
        Point screen = new Point();
        brands.getWindowManager().getDefaultDisplay().getSize(screen);
        // The indent is 2% of the screen width, in integer math. For a 480 px width, the indent is
        // 9, a wide card is (480 − 27) / 2 = 226 and a small card is 453 / 4 = 113.
        int indent = 2 * screen.x / 100;
        assertEquals((screen.x - 3 * indent) / 2, brands.findViewById(R.id.company_card_malibu).getLayoutParams().width);
        assertEquals((screen.x - 3 * indent) / 4, brands.findViewById(R.id.company_card_alexx).getLayoutParams().width);

        click(brands, R.id.company_imageButton_jackdaniels);
        MainActivity search = next(brands, MainActivity.class);
        idle();
        // A brand button opens search already filtered down to that brand's single bottle.
        assertEquals(1, list(search).getAdapter().getItemCount());
        assertEquals("Jack Daniel's Old No.7 - 0.7 L.", name(list(search), 0));

        click(brands, R.id.company_imageButtonFindBcode);
        MainActivity byBarcode = next(brands, MainActivity.class);
        // The barcode button on the brands screen opens search with the barcode radio chosen.
        assertTrue(((RadioButton) byBarcode.findViewById(R.id.main_radioButtonByBarcode)).isChecked());
    }

    @Test
    public void longPressOnTheUsersBottleDeletesItAfterAskingAndBundledOnesHaveNoMenu() {
        launch();
        addUserDrink("House Vermouth", "2000000000015", 500, 1200, 940);
        MainActivity search = openSearch();
        RecyclerView list = list(search);

        // Position 1 is a bundled bottle, and its long press shows no popup.
        cell(list, 1).performLongClick();
        assertNull(ShadowPopupMenu.getLatestPopupMenu());

        cell(list, 0).performLongClick();
        clickPopupItem(R.id.context_menu_delete);
        assertEquals(search.getString(R.string.messagedelete), org.robolectric.Shadows.shadowOf(dialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        idle();
        // After confirming, the user base is empty and the list shrinks back to the bundled
        // bottles, with Monin first again.
        assertEquals(0, countUserDrinks());
        assertEquals(BUNDLED, list.getAdapter().getItemCount());
        assertEquals("Monin Acerola  - 0.7 L.", name(list, 0));
    }
}
