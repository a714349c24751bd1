/*
 * Cursor adapter that treats each image column value as a file path inside the app's assets and
 * loads that asset into the ImageView, in place of SimpleCursorAdapter's own image handling.
 */
package com.daltara.barbalance;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import java.io.IOException;
import java.io.InputStream;

public class MySimpleCursorAdapter extends SimpleCursorAdapter {
    private Context myContext;

    public MySimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        myContext = context;
    }

    /**
     * The value is resolved relative to the assets folder, so "img/a.png" opens assets/img/a.png.
     * If it cannot be opened, the ImageView keeps whatever it showed before.
     */
    @Override
    public void setViewImage(ImageView v, String value) {
        InputStream ims = null;
        try {
            // get input stream
            ims = myContext.getAssets().open(value);
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            v.setImageDrawable(d);
        } catch (IOException ex) {
            return;
        } finally {
            // The stream is closed on both success and failure, and an error while closing is
            // ignored.
            if (ims != null) {
                try {
                    ims.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
