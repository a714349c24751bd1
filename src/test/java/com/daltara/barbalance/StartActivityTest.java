/*
 * Tests the start screen: what its first run sets up on disk, where each button and Help item
 * leads, and how the stored tariff and drink limit decide between opening a screen and asking the
 * user to buy. Tariff flags and the limit are SharedPreferences values, written with commit()
 * before the click they should affect. Importing a base uses an SQLite file built by pickedBase()
 * and registered behind a content URI, because the picker's result is only an intent carrying that
 * URI. Share is checked byte for byte against the user's own base file.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.daltara.barbalance.Billing.FreeBuyDrinkDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstStartCopiesBasesCreatesReportAndShowsTheStartDialogUntilTicked() throws Exception {
        ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        // The first start copies the bundled base into the files directory, leaves the user base
        // empty, and writes report.csv holding only the header line.
        assertTrue(new File(app().getFilesDir(), "RealGlobalDatabase18.db").exists());
        assertEquals(0, countUserDrinks());
        File report = new File(app().getFilesDir(), "report.csv");
        assertEquals("Data ; Time ; Barcode ; Bottle Name ; Volume(ml.) \n", new String(Files.readAllBytes(report.toPath())));

        DialogFragment startDialog = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("startDialog");
        assertTrue(startDialog.getDialog().isShowing());
        ((CheckBox) startDialog.getDialog().findViewById(R.id.start_dlg_checkBox)).setChecked(true);
        first.pause().stop().destroy();

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("startDialog"));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        StartActivity start = launch();
        click(start, R.id.start_textViewSearch);
        next(start, MainActivity.class);
        click(start, R.id.start_imageViewBarcode);
        nextIntent(start, ScanActivity.class);
        click(start, R.id.start_imageViewCompany);
        next(start, CompanyActivity.class);

        click(start, R.id.start_imageViewHelp);
        clickPopupItem(R.id.start_popup_menu_help);
        next(start, HelpActivity.class);
    }

    @Test
    public void addDrinkOpensTheAddScreenUnderTheLimitAndTheBuyDialogAtIt() {
        StartActivity start = launch();
        // The limit is one drink. With none saved, the add screen opens.
        settings().edit().putInt("userMaxDrinks", 1).commit();
        click(start, R.id.start_imageViewAddDrink);
        next(start, AddDrinkActivity.class);

        addUserDrink("Mine", "123", 500, 1200, 940);
        // With one drink saved the count reaches the limit, so no activity starts and the buy
        // dialog appears instead. Its neutral button leads to Help.
        click(start, R.id.start_textViewAddDrink);
        assertNull(shadowOf(start).getNextStartedActivity());
        FreeBuyDrinkDialogFragment buy = (FreeBuyDrinkDialogFragment) start.getSupportFragmentManager().findFragmentByTag("userBuyDrinkDialog");
        ((AlertDialog) buy.getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        next(start, HelpActivity.class);
    }

    @Test
    public void addBaseShareAndReadReportAskALowerTariffToBuy() {
        StartActivity start = launch();
        // On the default FREE tariff, both items ask with a message containing " FREE ", and the
        // positive button opens tariffs.
        for (int item : new int[]{R.id.start_popup_menu_addbase, R.id.start_popup_menu_share}) {
            click(start, R.id.start_imageViewHelp);
            clickPopupItem(item);
            assertTrue(shadowOf(dialog()).getMessage().toString().contains(" FREE "));
            clickDialogButton(AlertDialog.BUTTON_POSITIVE);
            nextIntent(start, TariffActivity.class);
        }
        // With the LIMIT flag set, Read report asks with a " LIMIT " message and starts nothing
        // until answered.
        settings().edit().putBoolean("userTariffLimit", true).commit();
        click(start, R.id.start_imageViewHelp);
        clickPopupItem(R.id.start_popup_menu_readreport);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains(" LIMIT "));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** A base file of another phone, with the user's table layout. */
    private Uri pickedBase(String... names) throws Exception {
        File file = File.createTempFile("picked", ".db");
        // Only the unique temp path is kept, and openOrCreateDatabase then creates the file there.
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE BottleDatabase (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image TEXT,"
                + " bottleweight INTEGER, bruttoweight INTEGER, density INTEGER, bcode TEXT)");
        for (String name : names) {
            // Every row gets the same weights, density and barcode; only the names differ.
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("image", "");
            values.put("bottleweight", 400);
            values.put("bruttoweight", 1100);
            values.put("density", 950);
            values.put("bcode", "4600000000001");
            db.insert("BottleDatabase", null, values);
        }
        db.close();
        // The URI just needs to look like a picked document. The shadow resolver returns the
        // file's stream when the app opens it.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        shadowOf(app().getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }

    private Intent addBase(StartActivity start) {
        click(start, R.id.start_imageViewHelp);
        clickPopupItem(R.id.start_popup_menu_addbase);
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void addBaseAsksForStorageThenImportsUpToTheLimitAndShareSendsTheUsersOwnBase() throws Exception {
        StartActivity start = launch();
        // The LIMIT tariff with a maximum of 3 plus one own drink leaves room for two more.
        settings().edit().putBoolean("userTariffLimit", true).putInt("userMaxDrinks", 3).commit();
        addUserDrink("Mine", "123", 500, 1200, 940);

        // Without storage permission, Add base requests it instead of opening the picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", addBase(start).getAction());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);

        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent chooser = addBase(start);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(start).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(pickedBase("Their gin", "Their rum")));
        idle();
        // 1 + 2 = 3 reaches the limit exactly, and no buy dialog is shown.
        assertEquals(3, countUserDrinks());
        assertNull(start.getSupportFragmentManager().findFragmentByTag("userBuyDrinkDialog"));

        settings().edit().putInt("userMaxDrinks", 4).commit();
        shadowOf(start).receiveResult(addBase(start), Activity.RESULT_OK, new Intent().setData(pickedBase("One", "Two")));
        idle();
        // With the limit raised to 4, importing two more would make 5, so only one is added and
        // the buy dialog appears.
        assertEquals(4, countUserDrinks());
        assertNotNull(start.getSupportFragmentManager().findFragmentByTag("userBuyDrinkDialog"));

        click(start, R.id.start_imageViewHelp);
        clickPopupItem(R.id.start_popup_menu_share);
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Uri stream = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.codepath.fileprovider", stream.getAuthority());
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            // The shared stream's bytes equal the user's base file on disk.
            assertArrayEquals(Files.readAllBytes(userDatabase().toPath()), readAll(in));
        }
    }
}
