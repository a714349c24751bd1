/*
 * Renders the launcher's start screen for inspection; the only assertion is on the launcher
 * target. It resolves the launch intent, builds the activity with it, and idles the main looper so
 * the first-run dialog is shown. For the screen and then the dialog, it prints the visible text
 * and writes a PNG. show() draws from a window's decor view, and print() walks that view tree
 * depth first.
 */
package com.daltara.barbalance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, as a new user's tap on its launcher icon does: the README's start
 * command (mvn -B test -Dtest=StartScreen). It prints what the start screen and its first-run
 * dialog show, and draws both into target/start-screen.png and target/start-dialog.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must resolve to StartActivity, so the run begins where a launcher tap
        // would.
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // Idling runs the queued main-thread work, after which the start dialog's fragment is
        // found below.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + start.getSupportActionBar().getTitle());
        show(start.getWindow().getDecorView(), "target/start-screen.png");
        Dialog dialog = ((DialogFragment) start.getSupportFragmentManager().findFragmentByTag("startDialog")).getDialog();
        System.out.println("== start dialog");
        show(dialog.getWindow().getDecorView(), "target/start-dialog.png");
    }

    private static void show(View root, String png) throws Exception {
        print(root);
        // Math.max keeps the bitmap at least 1×1, since createBitmap rejects a zero width or
        // height, for example for an unmeasured view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn into " + png);
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views print nothing, but containers are still walked child by child, in
        // layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
