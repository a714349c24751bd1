/*
 * Builds the app's start screen. On create it shows an intro dialog unless a saved preference
 * turns it off, connects every icon and label to one shared click listener, opens both drink
 * databases, and makes sure a CSV report file with a header row exists in internal storage. Most
 * clicks open another activity. The add-drink button first compares the user's bottle count with a
 * stored limit, and the help icon opens a popup menu. That menu checks two tariff flags from the
 * "userSettings" preferences before it allows importing a drink base, reading the report or
 * sharing the user database, and a refused action shows a dialog that leads to the tariff screen.
 * An import starts a document picker, and onActivityResult copies bottles from the chosen database
 * file into the user's database until the limit is reached.
 */
package com.daltara.barbalance;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.daltara.barbalance.Billing.FreeBuyDrinkDialogFragment;
import com.daltara.barbalance.StartDialog.StartDialogFragment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The helpers and the report path are set in onCreate and kept in fields, so the click handlers
 * and onActivityResult reuse them. The listener field is set by its initializer when the activity
 * is constructed, so it already exists when onCreate passes it to the views.
 */
public class StartActivity extends AppCompatActivity {

    // Компоненты экрана BTN
    ImageView btnImageViewSearch, btnImageViewBarcode, btnImageViewCompany, btnImageViewAddDrink, btnImageViewHelp;
    /**
     * Each label shares the listener with its icon, so tapping the caption does the same as
     * tapping the picture.
     */
    TextView btnTextViewSearch, btnTextViewBarcode, btnTextViewCompany, btnTextViewAddDrink;

    // Сделаем глобальную переменную дляписка User Drinks
    int userDrinks;

    // Сделаем глобальную переменную для MAX User Drinks
    int userMaxDrinks;

    // Сделаем глобальную переменную отчета в виде СSV файла
    String inputFileReportPath;

    // Константы для запроса Permission
    static final Integer READ_STORAGE_PERMISSION_REQUEST_CODE = 0x3;

    // Глобальные Тарифы пользователя
    private Boolean isTariffLimit;
    /**
     * These are boxed Booleans that stay null until a popup item is clicked. The menu handler
     * assigns both of them before any condition unboxes them.
     */
    private Boolean isTariffPro;

    // Пеьеменаная для БД напитков
    GlobalDBHelper globalDBHelper;

    // Пеьеменаная для БД юзера
    UserDBHelper userDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Log.d("MyLog", "Стартовый диалог о функциях приложения BarBalance");
        // Стартовый диалог только для запуска стартовым - флаг DONT_SHOW_DIALOG == false!!!
        // SharedPreferences проверка необходимости запуска стартового диалога
        SharedPreferences mSettings = getSharedPreferences("userSettings", Context.MODE_PRIVATE);
        // The key defaults to false when it is missing, so a fresh install shows the intro dialog.
        // It stops appearing only once true is stored under this key.
        boolean DONT_SHOW_DIALOG = mSettings.getBoolean("DONT_SHOW_DIALOG", false);

        // Если запуск стартового не нужен, то просто запускааем приложение
        if (!DONT_SHOW_DIALOG) {
            // Если запуск стартового нужен ИЛИ это первый запуск, то запускаем
            StartDialogFragment mDialogFragment = new StartDialogFragment();
            // The fragment is shown under the tag "startDialog". The rest of onCreate runs at once
            // and does not wait for the dialog.
            mDialogFragment.show(getSupportFragmentManager(), "startDialog");
        }

        // Компоненты экрана BTN
        btnImageViewSearch = findViewById(R.id.start_imageViewSearch);
        // Every view gets the same listener, and onClick tells them apart by view id. A new button
        // therefore needs both a findViewById line here and a case in the switch below.
        btnImageViewSearch.setOnClickListener(onClickListenerBtnImageView);
        btnImageViewBarcode = findViewById(R.id.start_imageViewBarcode);
        btnImageViewBarcode.setOnClickListener(onClickListenerBtnImageView);
        btnImageViewCompany = findViewById(R.id.start_imageViewCompany);
        btnImageViewCompany.setOnClickListener(onClickListenerBtnImageView);
        btnImageViewAddDrink = findViewById(R.id.start_imageViewAddDrink);
        btnImageViewAddDrink.setOnClickListener(onClickListenerBtnImageView);
        btnImageViewHelp = findViewById(R.id.start_imageViewHelp);
        btnImageViewHelp.setOnClickListener(onClickListenerBtnImageView);

        btnTextViewSearch = findViewById(R.id.start_textViewSearch);
        btnTextViewSearch.setOnClickListener(onClickListenerBtnImageView);
        btnTextViewBarcode = findViewById(R.id.start_textViewBarcode);
        btnTextViewBarcode.setOnClickListener(onClickListenerBtnImageView);
        btnTextViewCompany = findViewById(R.id.start_textViewCompany);
        btnTextViewCompany.setOnClickListener(onClickListenerBtnImageView);
        btnTextViewAddDrink = findViewById(R.id.start_textViewAddDrink);
        btnTextViewAddDrink.setOnClickListener(onClickListenerBtnImageView);


        // Создаем или Открываем БД напитков
        // Создаем переменную для базы
        globalDBHelper = new GlobalDBHelper(getBaseContext());

        // Создаем переменную для базы
        userDBHelper = new UserDBHelper(getBaseContext());

        // Both helpers run create_db here, before any click handler can call listBottles on them.
        globalDBHelper.create_db();
        userDBHelper.create_db();

        // Создаем путь к файлу report.csv
        inputFileReportPath = (getBaseContext().getFilesDir().getPath() + "/report.csv");

        // Проверяем создан ли он
        File tfile = new File(inputFileReportPath);
        // The header is written only when the file is absent, so an existing report keeps its
        // rows. The writer appends to the file createNewFile has just made empty, so the header
        // becomes the first line. Its columns are date, time, barcode, bottle name and volume in
        // ml, separated by " ; ".
        if (!tfile.exists()) {
            try {
                tfile.createNewFile();
                FileWriter mFileWriter = new FileWriter(tfile.getAbsoluteFile(), true);
                BufferedWriter bufferedWriter = new BufferedWriter(mFileWriter);
                bufferedWriter.write("Data ; Time ; Barcode ; Bottle Name ; Volume(ml.) \n");
                bufferedWriter.close();
            } catch (IOException e) {
                // An IOException is only printed. Startup goes on, and the "Created" log below is
                // still written.
                e.printStackTrace();
            }
            Log.d("MyLog", "File report.csv Created");
        } else {
            Log.d("MyLog", "File report.csv Exists");
        }// Конец проверкм файла report.csv

    }// Конец Метода onCreate


    ////************* Обработчик событий для BTN************

    View.OnClickListener onClickListenerBtnImageView = new View.OnClickListener() {

        // Icon and label ids are stacked as paired cases that fall through to one branch. Ids that
        // match no case, such as a help label, do nothing.
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.start_imageViewSearch:
                case R.id.start_textViewSearch:
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    break;
                case R.id.start_imageViewBarcode:
                case R.id.start_textViewBarcode:
                    intent = new Intent(getApplicationContext(), ScanActivity.class);
                    startActivity(intent);
                    break;
                case R.id.start_imageViewCompany:
                case R.id.start_textViewCompany:
                    intent = new Intent(getApplicationContext(), CompanyActivity.class);
                    startActivity(intent);
                    break;
                // Adding a drink is allowed only while the user's bottle count is below the stored
                // limit. With 5 bottles and a limit of 10, AddDrinkActivity opens. With 10 bottles
                // and a limit of 10, the purchase dialog opens instead.
                case R.id.start_imageViewAddDrink:
                case R.id.start_textViewAddDrink:

                    // Создаем список User Drinks
                    ArrayList<BottleInfo> arrayOfBottleInfo = new ArrayList<>();

                    // Заполним его данными
                    arrayOfBottleInfo = userDBHelper.listBottles();

                    // СЧитаем кол-во напитков
                    userDrinks = arrayOfBottleInfo.size();

                    SharedPreferences mSettings = getSharedPreferences("userSettings", Context.MODE_PRIVATE);
                    // When no limit has been stored, the default of 0 makes the check below false
                    // for any count, so the purchase dialog is always shown.
                    userMaxDrinks = mSettings.getInt("userMaxDrinks", 0);  // 0 как по дефолту !!!

                    Log.d("MyLog", "Number User drinks = " + userDrinks);

                    // Если напитков меньше чем LIMIT
                    if (userDrinks < userMaxDrinks) {
                        intent = new Intent(getApplicationContext(), AddDrinkActivity.class);
                        startActivity(intent);
                    } else {
                        FreeBuyDrinkDialogFragment df = new FreeBuyDrinkDialogFragment();
                        df.show(getSupportFragmentManager(), "userBuyDrinkDialog");
                    }

                    break;

                // Only the help icon has a case here; no help label is wired to the listener.
                case R.id.start_imageViewHelp:
                    // Запустим меню для Help
                    showPopupMenu(v);
                    break;
            } // Конец Switch.....
        } // Конец Метода onClick
    }; // Конец View.OnClickListener onClickListenerBtnImageView

    // Создаем меню для HELP
    private void showPopupMenu(View v) {
        // The popup is anchored to the view that was clicked, and its items come from
        // R.menu.start_popup_menu.
        PopupMenu start_popup = new PopupMenu(this, v);
        // закидываем меню
        start_popup.inflate(R.menu.start_popup_menu);
        // обрабатываем нажатия на пункт меню
        start_popup.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    // The tariff flags are read again on every click, so a tariff bought through
                    // TariffActivity applies the next time the menu is used, without recreating
                    // the activity.
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // ПРоверяем LIMIT ли тариф или FREE
                        SharedPreferences sharedPreferences = getSharedPreferences("userSettings", Context.MODE_PRIVATE);
                        // A missing key reads as false, so a user with neither flag set is treated
                        // as the FREE tier.
                        isTariffLimit = sharedPreferences.getBoolean("userTariffLimit", false);
                        isTariffPro = sharedPreferences.getBoolean("userTariffPro", false);

                        // Обработчик для меню
                        String tariffName = " FREE ";

                        // The spaces around " FREE " let the tier name sit between the two string
                        // resources. Only the report branch changes it, to " LIMIT ". For an
                        // import with both flags false, the message is tariff_message1_tariff,
                        // then " FREE ", then start_addBaseDialog_message_end, a blank line and
                        // start_addBaseDialog_message_end3.
                        String dialogMessage;


                        switch (item.getItemId()) {
                            case R.id.start_popup_menu_help:
                                Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
                                startActivity(intent);
                                return true;

                            // Importing needs the LIMIT or PRO tier. If the storage permission is
                            // missing, isStoragePermissionGranted asks for it and returns false,
                            // so no picker opens. The user has to choose the item again after
                            // granting it.
                            case R.id.start_popup_menu_addbase:
                                if (isTariffLimit || isTariffPro) {

                                    if (isStoragePermissionGranted()) {
                                        Intent intentAddBase = new Intent().addCategory(Intent.CATEGORY_OPENABLE)
                                                .setType("*/*")
                                                .setAction(Intent.ACTION_OPEN_DOCUMENT);
                                        // Request code 123 is matched in onActivityResult, so the
                                        // two values must be changed together.
                                        startActivityForResult(Intent.createChooser(intentAddBase, "Select a file"), 123);
                                    }
                                } else {
                                    dialogMessage = getString(R.string.tariff_message1_tariff) + tariffName +
                                            getString(R.string.start_addBaseDialog_message_end) + "\n\n" +
                                            getString(R.string.start_addBaseDialog_message_end3);
                                    BaseTaskDialog(dialogMessage);
                                }


                                return true;

                            // Only PRO may open the report. LIMIT and FREE users get the dialog
                            // with their own tier name.
                            case R.id.start_popup_menu_readreport:

                                if (isTariffPro) {
                                    Intent repintent = new Intent(getApplicationContext(), ReportActivity.class);
                                    // The path built in onCreate is passed under the extra key
                                    // "fileReportPath".
                                    repintent.putExtra("fileReportPath", inputFileReportPath);
                                    startActivity(repintent);
                                } else {

                                    if (isTariffLimit) {
                                        tariffName = " LIMIT ";
                                    }

                                    dialogMessage = getString(R.string.tariff_message1_tariff) + tariffName +
                                            getString(R.string.start_addBaseDialog_message_end) + "\n\n" +
                                            getString(R.string.start_readReportDialog_message_end2);
                                    BaseTaskDialog(dialogMessage);
                                }
                                return true;

                            // Sharing the user database needs the LIMIT or PRO tier. The source is
                            // the path userDBHelper holds in DB_PATH.
                            case R.id.start_popup_menu_share:
                                if (isTariffLimit || isTariffPro) {
                                    String dbPath = userDBHelper.DB_PATH;
                                    // shareFile inserts the date and time between the
                                    // "BarBalanceBase_" prefix and the ".db" extension.
                                    shareFile("BarBalanceBase_", ".db", dbPath);
                                } else {
                                    dialogMessage = getString(R.string.tariff_message1_tariff) + tariffName +
                                            getString(R.string.start_addBaseDialog_message_end) + "\n\n" +
                                            getString(R.string.start_addBaseDialog_message_end2);
                                    BaseTaskDialog(dialogMessage);
                                }
                                return true;

                            default:
                                // Item ids with no case here report the click as not handled.
                                return false;

                        } // конец switch Меню HELP
                    }
                });
        // The dismiss listener is empty, so closing the menu without a choice has no effect.
        start_popup.setOnDismissListener(
                new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                    }
                });
        // показываем меню для HELP
        start_popup.show();
    } // Конец private void showPopupMenu(View v)


    // Диалог для TARIFF
    private void BaseTaskDialog(String dialogMessage) {

        // Builds a two-button alert. The positive button opens TariffActivity, and the negative
        // button has a null listener, so it only closes the dialog.
        AlertDialog helpDialog;
        String buyText = getString(R.string.buy);
        String cancelText = getString(R.string.cancel);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(dialogMessage);
        builder.create();
        builder.setPositiveButton(buyText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intentBaseTariff = new Intent(getApplicationContext(), TariffActivity.class);
                startActivity(intentBaseTariff);
            }
        });
        builder.setNegativeButton(cancelText, null);
        helpDialog = builder.create();
        // The button colour is set in the show listener because getButton returns the button only
        // once the dialog has been created and shown. Setting it right after create would find no
        // view to colour.
        helpDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                positiveButton.invalidate();
            }
        });
        helpDialog.show();
    }   // END VOID TARIFF ALERTDIALOG


    ////****************** SharedCSVData - FOR START ACTIVITY********

    // MENU START SHARE

    public void shareFile(String fileName, String extension, String filePath) {

        // Формируем параметры всем ПАРАМЕТРЫ
        Intent mIntent = new Intent();
        // параметры вашего intent
        mIntent.setAction(Intent.ACTION_SEND);

        // Создаем имя файла
        Date now = new Date();
        // Date and time use dashes, so the name holds no slashes or colons, giving names in the
        // form prefix + dd-MM-yyyy_HH-mm-ss + extension. A second share within the same second
        // reuses the name, and FileOutputStream then overwrites that copy.
        SimpleDateFormat dateFormat_file_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat dateformat_file_time = new SimpleDateFormat("HH-mm-ss", Locale.getDefault());
        String stringDateFormat_file_date = dateFormat_file_date.format(now);
        String stringDateformat_file_time = dateformat_file_time.format(now);
        fileName = fileName + stringDateFormat_file_date + "_" + stringDateformat_file_time + extension;

        // НАшли файл
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);

        // The copy goes into the app's external Documents folder, from which FileProvider below
        // builds the content URI.
        Log.d("MyLog", "User File(DB_PATH) -> " + file.getPath());
        Log.d("MyLog", "User file.getName() = " + file.getName());

        // The database is copied first, so the shared file is a snapshot rather than the live
        // base. If the copy fails, nothing is shared.
        try (InputStream in = new FileInputStream(new File(filePath));
             OutputStream out = new FileOutputStream(file)) {
            // The loop reads up to 1024 bytes at a time and stops when read returns -1 at the end
            // of the stream. Try-with-resources closes both streams whether the copy succeeds or
            // fails.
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


        // СОздаем URI с помощью FileProvider
        Uri mUriFile = FileProvider.getUriForFile(getBaseContext(),
                "com.codepath.fileprovider", file);

        // вставляем файл в intent
        mIntent.putExtra(Intent.EXTRA_STREAM, mUriFile);
        //указываем mime type
        mIntent.setType("*/*");

        // The receiving app gets the copy's content URI through EXTRA_STREAM with a wildcard MIME
        // type, and the chooser title is the generated file name.
        startActivity(Intent.createChooser(mIntent, fileName));

    } // КОнец метода SHARE DB

    /*
Функция, определяющая, разрешена ли запись во внешнюю память.
Если да - возвращаем true
*/
    public boolean isStoragePermissionGranted() {
        // From API 23 on, WRITE_EXTERNAL_STORAGE is checked at run time. When it is missing, the
        // request with code 1 runs asynchronously, and the method returns false at once so the
        // caller's action does not run now. Below API 23 it returns true, because the permission
        // is granted at install time.
        String TAG = "TAGPermission";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /*
    Результат запроса разрешения: если пользователь предоставил
    разрешение, пишем это в лог
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is logged; the pending import is not resumed here. An empty result
        // array, as when the request is interrupted, is skipped by the length check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String TAG = "TAGPermission";
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);

        }
    }


    // Функция выбора из файлов ADD Base меню-Смартфон
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick for request 123 is handled, so a cancelled picker leaves both
        // databases unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // FileUtils turns the picked document URI into a file-system path. The toast shows
            // that path so the user can see which file is being read.
            Uri uri = data.getData();
            FileUtils fileUtils = new FileUtils(getBaseContext());
            String filePath = fileUtils.getPath(uri);
            Toast.makeText(getBaseContext(), "filePath: " + filePath, Toast.LENGTH_LONG).show();

            // Для проверки количества напитков User
            UserDBHelper myUserDBHelper = new UserDBHelper(getBaseContext());
            // The user database is opened here for the inserts below. Its current bottle count,
            // read with listBottles, is the starting value for the limit check.
            SQLiteDatabase db = myUserDBHelper.open();

            // Создаем Пустой список
            ArrayList<BottleInfo> userArrayOfBottleInfo = new ArrayList<>();
            // Заполним его данными
            userArrayOfBottleInfo = myUserDBHelper.listBottles();

            int userDrinks = userArrayOfBottleInfo.size();
            Log.d("MyLog", "Number User drinks = " + userDrinks);

            SharedPreferences mSettings = getSharedPreferences("userSettings", Context.MODE_PRIVATE);
            // With a stored limit of 0, the first selected bottle triggers the purchase dialog and
            // nothing is inserted. If the selected base has no bottles, the loop does not run and
            // no dialog is shown.
            int userMaxDrinks = mSettings.getInt("userMaxDrinks", 0);  // 0 как по дефолту !!!
            Log.d("MyLog", "Number User MAX drinks = " + userMaxDrinks);


            try {
                // Создаем переменную для уже выбранной базы
                UserDBHelper dbSelectedHelper = new UserDBHelper(getBaseContext());
                // A separate helper is pointed at the chosen file, so its listBottles reads that
                // file and not the user's own database.
                dbSelectedHelper.setDB_PATH(filePath);

                // Создаем список для выбранной базы и проверим количество напитков
                ArrayList<BottleInfo> arrayOfSelctedBottleInfo = new ArrayList<>();
                arrayOfSelctedBottleInfo = dbSelectedHelper.listBottles();


                // userDrinks grows with each insert, so every bottle is checked against the
                // running total. With 8 bottles, a limit of 10 and a file of 5 bottles, two are
                // inserted (8 to 9 to 10). The third turns the check false, shows the dialog and
                // ends the loop.
                for (BottleInfo drink : arrayOfSelctedBottleInfo) {
                    if (userDrinks < userMaxDrinks) {
                        //Создаем значение ContentValues values
                        ContentValues values = new ContentValues();
                        values.put("name", drink.name);
                        values.put("bcode", drink.bcode);
                        values.put("bottleweight", drink.bottleweight);
                        values.put("bruttoweight", drink.bruttoweight);
                        values.put("density", drink.density);
                        values.put("image", drink.image);
                        // Each copied bottle becomes a new row in the BottleDatabase table of the
                        // user database opened above, carrying the six fields put just before.
                        db.insert("BottleDatabase", null, values);
                        userDrinks++;
                    } else {
                        FreeBuyDrinkDialogFragment df = new FreeBuyDrinkDialogFragment();
                        df.show(getSupportFragmentManager(), "userBuyDrinkDialog");
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the chosen file or inserting rows ends the import
                // with this toast. Rows inserted before the failure stay in the user database.
                Toast.makeText(getBaseContext(), "Ошибка чтения данных!!!", Toast.LENGTH_LONG).show();
            }
            // The database is closed after the try block, so this runs both after a full import
            // and after a caught failure.
            db.close();
        }

    }   // Конец протокола выбора файлов для добавления базы по напиткам - АНДРОИД


    /**
     * onResume only calls the superclass, so nothing on this screen is refreshed when the user
     * comes back from another activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    ////****************** END SharedCSVData - FOR START ACTIVITY********

} // Конец Активити
