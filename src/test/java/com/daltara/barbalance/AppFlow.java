package com.daltara.barbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Walks the app as a user does: each screen is built from the intent the one before started. */
final class AppFlow {

    private AppFlow() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences settings() {
        return app().getSharedPreferences("userSettings", Context.MODE_PRIVATE);
    }

    /**
     * The start screen as the launcher starts it, with its first-run dialog already ticked off. A
     * launch is a new process, so FileProvider's roots, kept in a static cache, are found anew in
     * this test's folders.
     */
    static StartActivity launch() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settings().edit().putBoolean("DONT_SHOW_DIALOG", true).commit();
        return Robolectric.buildActivity(StartActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
    }

    /** Runs what is queued on every looper, the search filter's thread included. */
    static void idle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextIntent(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that the last action on from started, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, nextIntent(from, expected)).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickPopupItem(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle();
    }

    static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog is shown", dialog);
        return dialog;
    }

    static void clickDialogButton(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** The view of the list's row at position, laid out as on a phone's screen. */
    static View cell(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static File userDatabase() {
        return new File(app().getFilesDir(), "BarBalanceMyDatabase.db");
    }

    /** A drink in the user's base, as the add screen stores it. */
    static void addUserDrink(String name, String bcode, int bottleWeight, int bruttoWeight, int density) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(userDatabase().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("bcode", bcode);
        values.put("bottleweight", bottleWeight);
        values.put("bruttoweight", bruttoWeight);
        values.put("density", density);
        values.put("image", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        db.insert("BottleDatabase", null, values);
        db.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int len; (len = in.read(buf)) > 0; ) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    /** Read from the file itself: a new helper would set the path that the app's helpers use. */
    static int countUserDrinks() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(userDatabase().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return (int) DatabaseUtils.queryNumEntries(db, "BottleDatabase");
        } finally {
            db.close();
        }
    }
}
