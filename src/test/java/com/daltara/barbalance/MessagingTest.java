/*
 * Checks two pieces of app code under Robolectric: the messaging service's handling of a data
 * message and of a notification message, judged by the lines it writes under the "MyLog" tag, and
 * the cursor adapter's binding of an asset image path to an image view. The log is read through
 * logged(), which rebuilds its list on each call, and it is cleared between the two messages so
 * that each message's lines are counted from zero.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Gathers the text of every entry logged under "MyLog", in logging order, so that assertions
     * can pick an entry by its position.
     */
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyLog")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Firebase's server can't be had: the message is handed to the service as the platform would. */
    @Test
    public void theServiceLogsSenderDataUrlAndNotificationBody() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("from", "1234567890");
        data.putString("openURL", "https://example.org/news");
        service.onMessageReceived(new RemoteMessage(data));
        // The first message has only "from" and "openURL", and the payload line shows a map
        // holding openURL alone, so "from" is kept out of the data map.
        assertEquals("From: 1234567890", logged().get(0));
        assertEquals("Message data payload: {openURL=https://example.org/news}", logged().get(1));
        // A message with a URL but no notification keys takes the background branch, which logs
        // that URL.
        assertEquals("do some thing with url when app in background: https://example.org/news", logged().get(3));

        // Without the clear, index 1 below would still point into the first message's lines.
        ShadowLog.clear();
        Bundle notification = new Bundle();
        notification.putString("from", "1234567890");
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.body", "New bottles in the base");
        service.onMessageReceived(new RemoteMessage(notification));
        // With the notification keys set, the body appears as the second line. Because there is no
        // openURL, the foreground branch logs the URL as null.
        assertEquals("Message Notification Body: New bottles in the base", logged().get(1));
        assertEquals("do some thing with url when app in foreground: null", logged().get(2));
    }

    @Test
    public void theCursorAdapterShowsAnAssetImageAndLeavesTheViewForAMissingOne() {
        // Row 0 names an asset that the test expects to exist and row 1 names one that does not,
        // so the two binds take different paths.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "image"});
        cursor.addRow(new Object[]{1, "images/gin.png"});
        cursor.addRow(new Object[]{2, "images/no_such_bottle.png"});
        MySimpleCursorAdapter adapter = new MySimpleCursorAdapter(app(), R.layout.item_bottle, cursor,
                new String[]{"image"}, new int[]{R.id.bottle_imageView}, 0);
        FrameLayout parent = new FrameLayout(app());

        // Passing null makes the adapter inflate a new row view for position 0.
        View row = adapter.getView(0, null, parent);
        Drawable gin = ((ImageView) row.findViewById(R.id.bottle_imageView)).getDrawable();
        assertNotNull(gin);
        // Binding position 1 into the same row view works like a recycled list row. The assertSame
        // below shows that a missing asset leaves the earlier drawable in place rather than
        // clearing it.
        adapter.getView(1, row, parent);
        assertSame(gin, ((ImageView) row.findViewById(R.id.bottle_imageView)).getDrawable());
    }
}
