/*
 * Shows the rows of a semicolon-separated report file, whose path comes in the fileReportPath
 * extra, as a one-column list where rows can be swiped away. All rows can also be cleared at once,
 * and isBottleDelete records removals that are not yet saved. Saving rewrites the file from
 * reportBottles. Sharing copies the file to a timestamped name in external documents storage and
 * offers it through a chooser. With unsaved removals, sharing or leaving first asks whether to
 * save, discard or cancel.
 */
package com.daltara.barbalance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ReportActivity extends AppCompatActivity {
    RecyclerView reportRecyclerView;
    GridLayoutManager mLayoutManager;
    ItemTouchHelper mItemTouchHelper;
    String fileReportPath;
    /**
     * The file is read into this list only in onCreate and when changes are discarded, and each
     * onResume builds its adapter from it, so swipes survive the rebuild.
     */
    List<ReportBottle> reportBottles = new ArrayList<>();
    /**
     * True after any removal since the last load or successful write; it decides whether sharing
     * or leaving asks first.
     */
    Boolean isBottleDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fileReportPath = extras.getString("fileReportPath");
        }
        reportBottles = readFromReport(fileReportPath);

        reportRecyclerView = findViewById(R.id.report_recyclerView);
        reportRecyclerView.setHasFixedSize(true);
        // A single span gives one report row per line.
        mLayoutManager = new GridLayoutManager(ReportActivity.this, 1);
        reportRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_popup_menu, menu); // Передаем наш report_popup_menu в параметры метода
        return true; // Метод вернул TRUE(ИСТИНА), а это вернет в качестве результата отображение меню в ActionBar
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.report_popup_menu_sendreport:
                if (isBottleDelete) {
                    // With unsaved removals the user chooses first; otherwise the file on disk is
                    // shared as it is.
                    SaveReportTaskDialog(false);
                } else
                    shareFile("BarBalanceReport_", ".csv", fileReportPath);
                return true;
            case R.id.report_popup_menu_save:
                // writeToReport clears isBottleDelete only when the file was written.
                writeToReport();
                return true;
            case R.id.report_popup_menu_alldelete:
                // Only the in-memory list is cleared; the file keeps its rows until it is saved.
                reportBottles.clear();
                isBottleDelete = true;
                onResume();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is built on each call, so the list always reflects reportBottles as it
        // stands.
        ReportAdapter mAdapter = new ReportAdapter(this, reportBottles, new ReportAdapter.ItemTouchHelperAdapter() {
            @Override
            public void onItemDismiss(int position) {
                // The flag is set before the row is removed, and onResume then rebuilds the list
                // without that row.
                isBottleDelete = true;
                reportBottles.remove(position);
                onResume();
            }

            @Override
            public void onItemMove(int fromPosition, int toPosition) {
            }
        });
        reportRecyclerView.setAdapter(mAdapter);

        // Обратный вызов для удаления элемента свайпом. The helper of the previous adapter is
        // detached first, so only one swipe helper serves the list.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(mAdapter);
        if (mItemTouchHelper != null) mItemTouchHelper.attachToRecyclerView(null);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(reportRecyclerView);

    }

    /**
     * Skips the first line as a header and splits every other line on ';'. Each data line must
     * have at least five fields: date, time, barcode, name and volume. For "d;t;4600;Rum;350" it
     * builds the display name "d (t)", the inner name "Rum", and the balance string with 350
     * followed by the ml string. A read error is printed, and the rows read so far are returned.
     */
    private List<ReportBottle> readFromReport(String fileReportPath) {
        List<ReportBottle> listReportBottles = new ArrayList<>();

        BufferedReader br = null;
        String line;
        try {
            br = new BufferedReader(new FileReader(fileReportPath));
            int i = 0;
            while ((line = br.readLine()) != null) {
                System.out.println(line);
                if (i != 0) {
                    String[] items = line.split(";");
                    String externalName = items[0] + " (" + items[1] + ")";
                    String innerNameString = items[3];
                    String volumeString = getString(R.string.balance) + " - " + items[4] + getString(R.string.ml);

                    Log.d("MyLog", "name = " + innerNameString + " volume = " + volumeString);
                    // Raw fields 0, 1, 2 and 4 are kept alongside the display strings so that
                    // writeToReport can rebuild the line in the same column order.
                    listReportBottles.add(new ReportBottle(externalName, innerNameString, volumeString, items[0], items[1], items[2], items[4]));
                }
                i++; //пропуск строки-хедера
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return listReportBottles;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // isClose set to true makes both save and discard end with finish.
        if (isBottleDelete) {
            SaveReportTaskDialog(true);
        } else
            finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as Up.
        onSupportNavigateUp();
    }

    /**
     * Save writes the file and then closes or shares, depending on isClose. Don't save either
     * closes, or, when the dialog came from sharing, reloads the file to undo the removals without
     * sharing. The neutral button has no listener and only dismisses the dialog.
     */
    private void SaveReportTaskDialog(final Boolean isClose) {
        final String message = getString(R.string.message_save_report);
        final String save = getString(R.string.save);
        final String notsave = getString(R.string.not_save);
        final String cancel = getString(R.string.cancel);

        AlertDialog.Builder dialogSaveReport = new AlertDialog.Builder(this);
        dialogSaveReport.setMessage(message);
        dialogSaveReport.create();

        dialogSaveReport.setPositiveButton(save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                writeToReport();
                // A failed write leaves isBottleDelete set, and the screen stays with its changes.
                if (isBottleDelete) return;
                if (isClose) {
                    finish();
                } else shareFile("BarBalanceReport_", ".csv", fileReportPath);
            }
        });
        dialogSaveReport.setNegativeButton(notsave, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (isClose) {

                    finish();
                } else {
                    // Rereading the file restores every removed row before the flag is cleared and
                    // the list is rebuilt.
                    reportBottles = readFromReport(fileReportPath);
                    isBottleDelete = false;
                    onResume();
                }
            }
        });
        dialogSaveReport.setNeutralButton(cancel, null);
        AlertDialog alertSaveReport = dialogSaveReport.create();
        alertSaveReport.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = (((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
                positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark)); // change default color of the YES button
                positiveButton.invalidate(); // refresh view
            }
        });

        alertSaveReport.show();
    }

    private void writeToReport() {
        try {
            // readFromReport skips this first line, so only the row format below has to match the
            // columns it splits.
            StringBuilder row = new StringBuilder("Data ; Time ; Barcode ; Bottle Name ; Volume(ml.) \n");
            for (ReportBottle bottle : reportBottles) {
                row.append(bottle.dataForReport);
                row.append(";");
                row.append(bottle.timeForReport);
                row.append(";");
                row.append(bottle.barcodeForReport);
                row.append(";");
                row.append(bottle.name);
                row.append(";");
                row.append(bottle.volumeForReport);
                row.append("\n");
            }

            File file = new File(fileReportPath);
            // FileWriter without append mode replaces the whole file with the rebuilt content.
            FileWriter fileWriter = new FileWriter(file.getAbsoluteFile());
            // Try-with-resources closes the writer, which flushes it, before the flag is cleared.
            try (BufferedWriter out = new BufferedWriter(fileWriter)) {
                out.write(row.toString());
            }
            // Reached only when the write succeeded, so a failed write keeps the unsaved state and
            // the prompts that depend on it.
            isBottleDelete = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the report into the app's external documents folder under a name stamped with the
     * current date and time (dd-MM-yyyy_HH-mm-ss). Every share therefore leaves a new file there
     * before the chooser opens. If the copy fails, nothing is shared.
     */
    public void shareFile(final String defaultFileName, final String extension, String fileReportPath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // A single Date feeds both formats, so the date and time parts of the name come from the
        // same instant.
        Date now = new Date();
        SimpleDateFormat sdfData = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH-mm-ss", Locale.getDefault());

        String fileNameShare = defaultFileName + sdfData.format(now) + "_" + sdfTime.format(now) + extension;
        File externalFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileNameShare);
        Log.d("MyLog", "User File(DB_PATH) -> " + externalFile.getPath());
        Log.d("MyLog", "User file.getName() = " + externalFile.getName());
        try (InputStream in = new FileInputStream(new File(fileReportPath));
             OutputStream out = new FileOutputStream(externalFile)) {
            // Copies in 1024-byte chunks until read returns -1 at the end of the file.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

//FileProvider для отправки файла через ShareIntent
        Uri contentUri = FileProvider.getUriForFile(getBaseContext(), "com.codepath.fileprovider", externalFile);

        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("*/*");
        // The generated file name doubles as the chooser title.
        startActivity(Intent.createChooser(shareIntent, fileNameShare));
    }
}
