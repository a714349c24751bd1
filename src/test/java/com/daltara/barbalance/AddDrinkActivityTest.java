/*
 * Drives the add screen as a user would, under Robolectric. A full form saved from the start
 * screen can then be found, opened and weighed. A blank or malformed field leaves the user's
 * database empty. Editing a long-pressed search row rewrites that row alone.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddDrinkActivityTest {

    /**
     * Launches the start screen, stores userMaxDrinks as 50 and taps the add image. It then builds
     * the add screen from the intent that tap started.
     */
    private static AddDrinkActivity addDrinkFromStart() {
        StartActivity start = launch();
        settings().edit().putInt("userMaxDrinks", 50).commit();
        click(start, R.id.start_imageViewAddDrink);
        return next(start, AddDrinkActivity.class);
    }

    private static void fill(AddDrinkActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /**
     * Fills every field with valid values except density, which each test chooses.
     */
    private static void fillAll(AddDrinkActivity add, String density) {
        fill(add, R.id.addDrink_editTextName, "House Vermouth");
        fill(add, R.id.addDrink_editTextBcode, "2000000000015");
        fill(add, R.id.addDrink_editTextBottleWeight, "500");
        fill(add, R.id.addDrink_editTextBruttoWeight, "1200");
        fill(add, R.id.addDrink_editTextDensity, density);
    }

    @Test
    public void aSavedDrinkIsListedFirstByTheSearchAndItsItemScreenShowsItsImage() {
        AddDrinkActivity add = addDrinkFromStart();
        fillAll(add, "940");
        click(add, R.id.addDrink_buttonSave);
        assertTrue(add.isFinishing());

        // The search matches "house vermouth" to the saved name because it ignores case.
        ItemActivity item = ItemActivityTest.openItem("house vermouth");
        assertEquals("2000000000015", ItemActivityTest.text(item, R.id.bottleItem_textViewBcode));
        ImageView image = item.findViewById(R.id.imageViewItemImgBottle);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        // With a 500 g bottle and density 940, a 1000 g reading must show 530 ml. The item test
        // expects the same result from a drink with these numbers.
        ItemActivityTest.weigh(item, "1000");
        assertEquals("530 ml", ItemActivityTest.text(item, R.id.textViewOpenBottleBalanceVolume));
    }

    @Test
    public void anEmptyOrNonNumericFieldSavesNothing() {
        AddDrinkActivity add = addDrinkFromStart();
        // An empty density fails to parse and shows the check-fields toast.
        fillAll(add, "");
        click(add, R.id.addDrink_buttonSave);
        assertEquals(add.getString(R.string.add_drink_check_fields), ShadowToast.getTextOfLatestToast());
        // Next, a non-numeric density together with an empty name: the screen stays open and no
        // row is written.
        fillAll(add, "9x0");
        fill(add, R.id.addDrink_editTextName, "");
        click(add, R.id.addDrink_buttonSave);
        assertFalse(add.isFinishing());
        assertEquals(0, countUserDrinks());
    }

    @Test
    public void editFromTheLongPressMenuChangesThatRecordAndNoOther() {
        launch();
        // Both rows are written straight into the file, and the test expects First at position 0
        // and Second at position 1.
        addUserDrink("First", "2000000000015", 500, 1200, 940);
        addUserDrink("Second", "2000000000022", 450, 1100, 950);
        MainActivity search = SearchTest.openSearch();
        RecyclerView list = SearchTest.list(search);
        // Long-pressing the second row and choosing edit must open the add screen filled with
        // Second's values.
        cell(list, 1).performLongClick();
        clickPopupItem(R.id.context_menu_edit);
        AddDrinkActivity edit = next(search, AddDrinkActivity.class);
        assertEquals("Second", ((EditText) edit.findViewById(R.id.addDrink_editTextName)).getText().toString());
        assertEquals("450", ((EditText) edit.findViewById(R.id.addDrink_editTextBottleWeight)).getText().toString());

        fill(edit, R.id.addDrink_editTextBottleWeight, "470");
        click(edit, R.id.addDrink_buttonSave);
        List<BottleInfo> drinks = new UserDBHelper(app()).listBottles();
        // There are still two rows, so the save updated by id instead of inserting. First kept its
        // 500, and Second took 470 while its other columns stayed the same.
        assertEquals(2, drinks.size());
        assertEquals(500, drinks.get(0).bottleweight);
        assertEquals("Second", drinks.get(1).name);
        assertEquals(470, drinks.get(1).bottleweight);
        assertEquals(1100, drinks.get(1).bruttoweight);
    }
}
