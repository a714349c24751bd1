/*
 * Drives the report screen end to end. Each test appends three readings to report.csv in the app's
 * files directory, stores the PRO tariff, and opens the screen from the start screen's Help menu.
 * The tests then check the rows, that a swipe changes only the list until the save menu item
 * rewrites the file, that leaving or sending with unsaved changes asks first, and that sending
 * shares a copy through a file provider. reportFile() rereads the file on each call, so every
 * assertion sees what is on disk at that moment.
 */
package com.daltara.barbalance;

import static com.daltara.barbalance.AppFlow.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * This is the header that the app's first start writes into report.csv (see
     * StartActivityTest). The readings are appended after it, so the file reads header, then the
     * three readings.
     */
    private static final String HEADER = "Data ; Time ; Barcode ; Bottle Name ; Volume(ml.) ";
    /**
     * Fields are separated by semicolons with no spaces, in the header's order: date, time,
     * barcode, bottle name and volume in ml.
     */
    private static final String[] READINGS = {
            "17.12.2026;10:00:01;5011007003005;Jameson Irish Whiskey - 0.7 L.;510",
            "17.12.2026;10:00:02;5010284100049;Malibu - 1 L.;300",
            "17.12.2026;10:00:03;7312040017010;Absolut Vodka - 1 L.;45"};

    /** The report screen as Read report in the start screen's Help menu opens it. */
    private static ReportActivity readReport() {
        // The report screen opens only after the popup item is clicked. next() takes the activity
        // that the start screen launched.
        StartActivity start = launch();
        click(start, R.id.start_imageViewHelp);
        clickPopupItem(R.id.start_popup_menu_readreport);
        ReportActivity report = next(start, ReportActivity.class);
        idle();
        return report;
    }

    /** On PRO, with three saved readings. */
    private static ReportActivity openReport() throws Exception {
        // Launching first lets the start screen create report.csv with its header. The
        // FileWriter's true flag appends, so the file ends up with four lines.
        launch();
        // commit() writes synchronously, so the PRO flag is stored before the screen is opened.
        settings().edit().putBoolean("userTariffPro", true).commit();
        try (FileWriter writer = new FileWriter(new File(app().getFilesDir(), "report.csv"), true)) {
            for (String reading : READINGS) {
                writer.write(reading + "\n");
            }
        }
        return readReport();
    }

    private static RecyclerView list(ReportActivity report) {
        return report.findViewById(R.id.report_recyclerView);
    }

    /**
     * Reads a text view inside the row shown at a given adapter position.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) cell(list, position).findViewById(id)).getText().toString();
    }

    private static String[] reportFile() throws Exception {
        return Files.readAllLines(new File(app().getFilesDir(), "report.csv").toPath()).toArray(new String[0]);
    }

    @Test
    public void listsEachReadingAndASwipedOneIsGoneOnceSaved() throws Exception {
        ReportActivity report = openReport();
        RecyclerView list = list(report);
        assertEquals(3, list.getAdapter().getItemCount());
        // For the second reading, the date and time fields are shown as "date (time)" and its
        // volume field 300 becomes "Balance - 300 ml".
        assertEquals("17.12.2026 (10:00:02)", text(list, 1, R.id.report_textViewExternalName));
        assertEquals("Malibu - 1 L.", text(list, 1, R.id.report_textViewName));
        assertEquals("Balance - 300 ml", text(list, 1, R.id.report_textViewVolume));

        RecyclerView.ViewHolder malibu = list.findViewHolderForAdapterPosition(1);
        // The touch-helper callback is called directly with a START swipe, as a finished swipe
        // gesture would call it.
        new SimpleItemTouchHelperCallback((ReportAdapter) list.getAdapter()).onSwiped(malibu, ItemTouchHelper.START);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list has dropped Malibu, but the file still holds all four lines, so a swipe only
        // changes memory.
        assertArrayEquals(new String[]{HEADER, READINGS[0], READINGS[1], READINGS[2]}, reportFile());

        shadowOf(report).clickMenuItem(R.id.report_popup_menu_save);
        // Saving rewrites the file as the header plus the two readings that are left.
        assertArrayEquals(new String[]{HEADER, READINGS[0], READINGS[2]}, reportFile());
        report.onSupportNavigateUp();
        assertTrue(report.isFinishing());

        // Reopening reads the saved file: Absolut Vodka now sits at position 1, where Malibu was.
        ReportActivity again = readReport();
        assertEquals("Absolut Vodka - 1 L.", text(list(again), 1, R.id.report_textViewName));
    }

    @Test
    public void deleteAllThenUpAsksToSaveAndDontSaveKeepsTheFile() throws Exception {
        ReportActivity report = openReport();
        // Delete-all empties the list only. The file stays untouched until a save.
        shadowOf(report).clickMenuItem(R.id.report_popup_menu_alldelete);
        assertEquals(0, list(report).getAdapter().getItemCount());

        report.onSupportNavigateUp();
        assertEquals(report.getString(R.string.message_save_report), shadowOf(dialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(report.isFinishing());
        // "Don't save" finishes the screen and leaves the header and three readings on disk.
        assertEquals(4, reportFile().length);
    }

    @Test
    public void sendReportSharesACopyInDocumentsThroughTheFileProviderAndAsksFirstAboutUnsavedChanges() throws Exception {
        ReportActivity report = openReport();
        shadowOf(report).clickMenuItem(R.id.report_popup_menu_sendreport);
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream extra is the content URI of the shared
        // copy.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.codepath.fileprovider", stream.getAuthority());
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            // The copy read back through that URI matches report.csv line by line.
            assertEquals(Arrays.asList(reportFile()), Arrays.asList(new String(readAll(in)).split("\n")));
        }

        // An END swipe removes a row too, which leaves an unsaved change for the next send to ask
        // about.
        new SimpleItemTouchHelperCallback((ReportAdapter) list(report).getAdapter())
                .onSwiped(list(report).findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        shadowOf(report).clickMenuItem(R.id.report_popup_menu_sendreport);
        assertEquals(report.getString(R.string.message_save_report), shadowOf(dialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The positive button saves first (header plus two readings) and only then opens the
        // chooser.
        assertEquals(3, reportFile().length);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(report).getNextStartedActivity().getAction());
    }
}
