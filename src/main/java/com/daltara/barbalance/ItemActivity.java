/*
 * Shows one bottle that arrives through the extras newIntent writes, and turns a weight typed by
 * the user into the liquid volume left in the bottle. A text watcher recomputes volume on every
 * edit. The save button appends that value with the date, time, barcode and name to report.csv in
 * the files directory, and the report button opens ReportActivity on the same file. Both report
 * actions run only when the Pro flag from the userSettings preferences is set; otherwise a dialog
 * offers the tariff screen. Bottles named in informationMessageMap can show an extra notice
 * dialog, on resume for users with neither flag, or when the image is tapped.
 */
package com.daltara.barbalance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ItemActivity extends AppCompatActivity {

    /**
     * Tariff flags read in onCreate. Pro unlocks saving and viewing the report. Limit only changes
     * the tariff name in the upsell dialog and suppresses the bottle notice on resume.
     */
    private Boolean isTariffLimit, isTariffPro;
    String bottleName;
    String bottleBarcode;
    int bottleWeight, bruttoWeight, density;
    String image;

    /**
     * Only volume starts at -1, which means no valid reading yet; mass starts at 0. The save
     * button refuses to write while volume is -1.
     */
    int mass, volume = -1;

    long userId = 0;

    Boolean isUserCreate;
    TextView textViewBcode, textViewName, textViewOpenBottleBalanceText, textViewOpenBottleBalanceVolume;
    TextInputEditText editTextInputName;

    ImageButton btnSaveItem, btnHome, btnOpenReport;
    ImageView imageViewItemImgBottle;

    String fileReportName, fileReportPath;

    CardView cardViewOpenBottleBalanceVolume;

    /**
     * Milliseconds a pressed button keeps its highlighted image before the normal one is put back.
     */
    final long changeTime = 300;
    /**
     * Keys are bottle names exactly as in the name extra; values are notice texts.
     */
    Map<String, String> informationMessageMap = new HashMap<String, String>();

    /**
     * Opens a bottle's item screen with the extras that onCreate reads.
     */
    static Intent newIntent(Context context, BottleInfo bottle) {
        // The extra keys must match the getters in onCreate letter for letter, including the case
        // of "bCode".
        Intent intent = new Intent(context, ItemActivity.class);
        intent.putExtra("id", bottle.id);
        intent.putExtra("name", bottle.name);
        intent.putExtra("bCode", bottle.bcode);
        intent.putExtra("bottleWeight", bottle.bottleweight);
        intent.putExtra("bruttoWeight", bottle.bruttoweight);
        intent.putExtra("density", bottle.density);
        intent.putExtra("image", bottle.image);
        intent.putExtra("isUserCreate", bottle.isUserCreate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        fileReportName = "report.csv";
        // The same path is passed to ReportActivity, so the screen that appends rows and the
        // screen that shows them work on one file.
        fileReportPath = getFilesDir().getPath() + "/" + fileReportName;

        SharedPreferences sp = getSharedPreferences("userSettings", MODE_PRIVATE);
        isTariffLimit = sp.getBoolean("userTariffLimit", false);
        isTariffPro = sp.getBoolean("userTariffPro", false);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        cardViewOpenBottleBalanceVolume = findViewById(R.id.cardViewOpenBottleBalanceVolume);
        cardViewOpenBottleBalanceVolume.setVisibility(View.GONE);

        imageViewItemImgBottle = findViewById(R.id.imageViewItemImgBottle);
        imageViewItemImgBottle.setOnClickListener(onClickButton);

        putInformationMessageMap();

        editTextInputName = findViewById(R.id.editTextInputName);
        textViewName = findViewById(R.id.textViewName);
        textViewBcode = findViewById(R.id.bottleItem_textViewBcode);
        textViewOpenBottleBalanceText = findViewById(R.id.textViewOpenBottleBalanceText);
        textViewOpenBottleBalanceVolume = findViewById(R.id.textViewOpenBottleBalanceVolume);

        // Кнопки
        btnHome = findViewById(R.id.imageButtonHome);
        btnHome.setOnClickListener(onClickButton);

        btnOpenReport = findViewById(R.id.imageButtonOpenReport);
        btnOpenReport.setOnClickListener(onClickButton);

        btnSaveItem = findViewById(R.id.imageButtonSaveItem);
        btnSaveItem.setOnClickListener(onClickButton);

        //Данные Бутылки
        Bundle arguments = getIntent().getExtras();
        // Without extras, the weights and density stay 0. Any weight entered then ends with volume
        // -1: a positive mass exceeds 0*1.01, and a mass of 0 divides by zero.
        if (arguments != null) {
            userId = arguments.getLong("id");
            bottleName = arguments.getString("name");
            textViewName.setText(bottleName);
            bottleBarcode = arguments.getString("bCode");
            textViewBcode.setText(bottleBarcode);
            bottleWeight = arguments.getInt("bottleWeight");
            bruttoWeight = arguments.getInt("bruttoWeight");
            density = arguments.getInt("density");
            image = arguments.getString("image");
            isUserCreate = arguments.getBoolean("isUserCreate");
        }
        BottleAdapter.showImage(getBaseContext(), imageViewItemImgBottle, image, isUserCreate);

        // The soft keyboard starts hidden; the field stays focusable, so the keyboard opens once
        // the user taps it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editTextInputName.setFocusableInTouchMode(false);
        editTextInputName.setFocusable(false);
        editTextInputName.setFocusableInTouchMode(true);
        editTextInputName.setFocusable(true);
        editTextInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Text that does not parse as an integer, including an empty field, lands in
                    // the catch. It sets volume to -1, so save writes no stale reading; the
                    // displayed texts keep their last values.
                    mass = Integer.parseInt(editTextInputName.getText().toString());
                    // The 1% margins allow for small scale error. For example, bottleWeight 500
                    // admits masses from 495, and a mass of 496 gives a negative volume that is
                    // clamped to 0 below. Likewise bruttoWeight 1200 admits up to 1212, where the
                    // result is clamped to the full volume.
                    if (mass < bottleWeight*0.99) {
                        textViewOpenBottleBalanceText.setText(getString(R.string.wight_less) + bottleWeight + getString(R.string.gram));
                        textViewOpenBottleBalanceVolume.setText("");
                        cardViewOpenBottleBalanceVolume.setVisibility(View.GONE);
                        volume = -1;
                    } else if (mass > bruttoWeight*1.01) {
                        textViewOpenBottleBalanceText.setText(getString(R.string.wight_more) + bruttoWeight + getString(R.string.gram));
                        textViewOpenBottleBalanceVolume.setText("");
                        cardViewOpenBottleBalanceVolume.setVisibility(View.GONE);
                        volume = -1;
                    } else {
                        // Integer maths truncates the result. For example, mass 1000, bottleWeight
                        // 500 and density 940 give 500*1000/940 = 531 ml. A density of 0 throws
                        // ArithmeticException, which the catch below turns into volume -1.
                        volume = (mass - bottleWeight) * 1000 /density;
                        if(volume<0){
                            volume = 0;
                        }
                        // Volume of a full bottle at the same density. For example, brutto 1200,
                        // bottle 500 and density 940 give 700*1000/940 = 744 ml.
                        int maxVolume = (bruttoWeight - bottleWeight) * 1000 /density;
                        if(volume>maxVolume){
                            volume = maxVolume;
                        }
                        // Round to the nearest multiple of 5 ml
                        int tailVolume = volume % 5;
                        if(tailVolume<3){
                            volume = volume - tailVolume;
                        }else {
                            volume = volume + (5-tailVolume);
                        }
                        textViewOpenBottleBalanceText.setText(getString(R.string.balance));
                        textViewOpenBottleBalanceVolume.setText(volume + getString(R.string.ml));
                        cardViewOpenBottleBalanceVolume.setVisibility(View.VISIBLE);
                        Log.d("Mylog", "mass = " + mass);
                        Log.d("Mylog", "bottleWeight = " + bottleWeight);
                        Log.d("Mylog", "density = " + density);
                        Log.d("Mylog", "volume = " + volume);
                    }

                }
                catch (Exception ex){
                    volume = -1;
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnHome.setImageResource(R.drawable.ic_home);
        btnOpenReport.setImageResource(R.drawable.ic_savebase);
        btnSaveItem.setImageResource(R.drawable.ic_save2);

        // Users with either tariff always get the start toast; only users with neither flag see a
        // bottle's notice dialog on resume. This runs on every resume, including a return from
        // another screen.
        if (isTariffLimit || isTariffPro) {
            Toast.makeText(getBaseContext(), getString(R.string.itemactivity_startmessage), Toast.LENGTH_LONG).show();

        } else {
            // Проверка есть ли информация про бутылку
            String infromationMessage = informationMessageMap.get(bottleName);
            if (infromationMessage != null) {
                InformationDialog(infromationMessage);
            } else {
                Toast.makeText(getBaseContext(), getString(R.string.itemactivity_startmessage), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Each call appends one semicolon-separated line: the date as dd.MM.yyyy, the time as
     * HH:mm:ss, the barcode, the name and the volume, such as a line ending in ";530". The file is
     * created on the first write.
     */
    private void writeToReport() {
        String text;

        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String date = dateFormat.format(currentDate);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String time = timeFormat.format(currentDate);

        text = date + ";" +
                time + ";" +
                bottleBarcode + ";" +
                bottleName + ";" +
                volume + "\n";
        try {

            File sdFile = new File(fileReportPath); //Путь к файлу

            // Append mode keeps earlier rows. Closing the BufferedWriter at the end of the try
            // block also closes this FileWriter.
            FileWriter sdWriter = new FileWriter(sdFile.getAbsoluteFile(), true); //true - дозаписывание в файл
            try (BufferedWriter bw = new BufferedWriter(sdWriter)) {
                bw.write(text);
            }
            // The toast appears only after a successful write; an IOException only prints its
            // stack trace.
            Toast.makeText(getBaseContext(), getString(R.string.saved_to_repotr), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each report or save press swaps the button to its "_on" image, and a delayed post restores
     * it after changeTime. The home button is not restored here; onResume resets all three images.
     */
    View.OnClickListener onClickButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.imageButtonOpenReport:
                    btnOpenReport.setImageResource(R.drawable.ic_savebase_on);
                    btnOpenReport.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnOpenReport.setImageResource(R.drawable.ic_savebase);
                        }
                    }, changeTime);

                    // Pro is checked before Limit, so a user with both flags gets the Pro
                    // behaviour. The tariff name in the dialog is FREE when Limit is unset and
                    // LIMIT otherwise.
                    if (isTariffPro) {
                        intent = new Intent(getApplicationContext(), ReportActivity.class);
                        intent.putExtra("fileReportPath", fileReportPath);
                        startActivity(intent);
                   } else {
                        String userTariff;
                        String tariffMess = getString(R.string.tariff_message1_tariff);
                        String tariffMessEnd = getString(R.string.start_addBaseDialog_message_end);
                        if (!isTariffLimit) {
                            userTariff = " FREE ";
                        } else {
                            userTariff = " LIMIT ";
                        }
                        String dialogMessage = tariffMess + userTariff + tariffMessEnd + "\n\n" + getString(R.string.start_readReportDialog_message_end2);
                        BaseTaskDialog(dialogMessage);
                }
                    break;

                case R.id.imageButtonSaveItem:
                    btnSaveItem.setImageResource(R.drawable.ic_save2_on);
                    btnSaveItem.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnSaveItem.setImageResource(R.drawable.ic_save2);
                        }
                    }, changeTime);

                    if (isTariffPro) {
                        // -1 covers an empty or unparsable field and out-of-range weights, so only
                        // a computed reading, which may be 0, is written.
                        if(volume == -1){
                            Toast.makeText(getBaseContext(), getString(R.string.check_input_wight), Toast.LENGTH_SHORT).show();
                        } else {
                            writeToReport();
                        }
                    } else {
                        String userTariff;
                        String tariffMess = getString(R.string.tariff_message1_tariff);
                        String tariffMessEnd = getString(R.string.start_addBaseDialog_message_end);
                        if (!isTariffLimit) {
                            userTariff = " FREE ";
                        } else {
                            userTariff = " LIMIT ";
                        }
                        String dialogMessage = tariffMess + userTariff + tariffMessEnd + "\n\n" + getString(R.string.start_readReportDialog_message_end2);
                        BaseTaskDialog(dialogMessage);
                    }
                    break;

                case R.id.imageButtonHome:
                    btnHome.setImageResource(R.drawable.ic_home_on);
                    intent = new Intent(getApplicationContext(), StartActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so going back from StartActivity does not return
                    // here.
                    finish();
                    break;

                case R.id.imageViewItemImgBottle:
                    // A tap shows the bottle's notice, or a fallback text, whatever the tariff.
                    String informationMessage = informationMessageMap.get(bottleName);
                    if(informationMessage==null){
                        informationMessage = getString(R.string.noinformation_message);
                    }
                    InformationDialog(informationMessage);
                    break;
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.scan_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.scanBarcode_menu:
                // The scanner opens on top of this screen, which stays in the back stack.
                startActivity(new Intent(getApplicationContext(), ScanActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }

    /**
     * Buy opens TariffActivity and Cancel only closes the dialog. The positive button is
     * recoloured in onShow because the dialog's buttons can be fetched only once it is shown.
     */
    private void BaseTaskDialog(String message) {

        final String buyString = getString(R.string.buy);
        final String cancelString = getString(R.string.cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(ItemActivity.this);
        builder.setMessage(message);
        builder.create();

        builder.setPositiveButton(buyString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), TariffActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(cancelString, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                button.setTextColor(ItemActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                button.invalidate();
            }
        });

        dialog.show();
    }

    /**
     * Shows the message with a single OK button, recoloured in onShow in the same way as in
     * BaseTaskDialog.
     */
    private void InformationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ItemActivity.this);
        builder.setMessage(message);
        builder.create();

        builder.setNegativeButton("OK", null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTextColor(ItemActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                button.invalidate();
            }
        });

        dialog.show();
    }

    /**
     * Keys must equal the name extra character for character, including the double space in the
     * first key; any other name gets no notice.
     */
    private void putInformationMessageMap() {
        informationMessageMap.put("Monin Acerola  - 0.7 L.", getString(R.string.information_message_moninacerola));
        informationMessageMap.put("Malibu - 1 L.", getString(R.string.information_message_malibu));

        informationMessageMap.put("Nemiroff De Luxe - 0.7 L.", getString(R.string.information_message_nemiroff));
    }

}
