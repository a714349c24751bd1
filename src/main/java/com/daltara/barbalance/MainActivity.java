/*
 * Shows bottles from a user database and a global database in a two-column grid, filtered as the
 * user types, either by name or by barcode depending on the chosen radio button. onCreate wires
 * the views and creates both database helpers. onResume reloads both lists every time the screen
 * returns, builds a new adapter and applies any filter passed in the launching intent's extras. A
 * tap opens ItemActivity for that bottle, and a long press on a user-created bottle stores it in
 * editBottle and shows a popup that edits it in AddDrinkActivity or deletes it from the user
 * database. The action bar menu opens ScanActivity.
 */
package com.daltara.barbalance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements TextView.OnEditorActionListener {

    GlobalDBHelper globalDBHelper;
    UserDBHelper userDBHelper;
    /**
     * Both lists are replaced on every onResume; allBottles ends up holding the user bottles
     * followed by the global ones.
     */
    private ArrayList<BottleInfo> globalBottles = new ArrayList<>();
    private ArrayList<BottleInfo> allBottles = new ArrayList<>();
    private BottleAdapter bottleAdapter;

    /**
     * Bottle last long-pressed; the popup's edit and delete actions both read it, so it must be
     * set before showPopupMenu runs.
     */
    private BottleInfo editBottle;

    TextInputLayout layoutTextFind;
    TextInputEditText editTextFind;
    RecyclerView mainDblist;

    /**
     * Handed to the adapter before each filter call, and overwritten in onResume from the intent
     * extra when the intent carries extras.
     */
    int filterVisibility = 1;//для поиск 1 - по имени, 2- по штрих-коду

    private int mCurrentItemPosition;

    RadioButton radioButtonName;
    RadioButton radioButtonBarcode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        layoutTextFind = findViewById(R.id.textInputFindGlobalDB);
        editTextFind = findViewById(R.id.editTextInputFindGlobalDB);
        editTextFind.setOnEditorActionListener(this);
        // Keeps the soft keyboard closed when the screen opens, even though the search field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        radioButtonName = findViewById(R.id.main_radioButtonByName);
        radioButtonName.setOnClickListener(radioButtonClickListener);
        radioButtonBarcode = findViewById(R.id.main_radioButtonByBarcode);
        radioButtonBarcode.setOnClickListener(radioButtonClickListener);

        mainDblist = findViewById(R.id.main_recycleViewGlobalDB);
        // Two columns; setHasFixedSize tells the RecyclerView that item changes do not alter its
        // own size.
        GridLayoutManager mLayoutManger = new GridLayoutManager(MainActivity.this, 2);
        mainDblist.setLayoutManager(mLayoutManger);
        mainDblist.setHasFixedSize(true);

        // onResume uses both helpers, so they must exist before the first onResume, which always
        // follows onCreate.
        globalDBHelper = new GlobalDBHelper(getBaseContext());
        userDBHelper = new UserDBHelper(getBaseContext());
    }

    /**
     * A mode switch clears the search text, sets the keyboard to text or digits, hides the
     * keyboard and drops focus from the field. filterVisibility is set before setText(null), so
     * the TextWatcher's refilter with an empty query already uses the new mode.
     */
    View.OnClickListener radioButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            RadioButton radioButton = (RadioButton) v;

            switch (radioButton.getId()) {
                case R.id.main_radioButtonByName:
                    filterVisibility = 1;
                    editTextFind.setText(null);
                    editTextFind.setInputType(InputType.TYPE_CLASS_TEXT);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Turning focusability off and back on removes focus from the field without
                    // leaving it disabled for the next touch.
                    editTextFind.setFocusableInTouchMode(false);
                    editTextFind.setFocusable(false);
                    editTextFind.setFocusableInTouchMode(true);
                    editTextFind.setFocusable(true);
                    layoutTextFind.setHint(getString(R.string.find_db_name));
                    break;
                case R.id.main_radioButtonByBarcode:
                    filterVisibility = 2;
                    editTextFind.setText(null);
                    editTextFind.setInputType(InputType.TYPE_CLASS_NUMBER);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    editTextFind.setFocusableInTouchMode(false);
                    editTextFind.setFocusable(false);
                    editTextFind.setFocusableInTouchMode(true);
                    editTextFind.setFocusable(true);
                    layoutTextFind.setHint(getString(R.string.find_db_bcode));
                    break;
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scan_menu, menu); // Передаем наш scan_menu в параметры метода
        return true; // Метод вернул TRUE(ИСТИНА), а это вернет в качестве результата отображение меню в ActionBar
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.scanBarcode_menu:
                startActivity(new Intent(getApplicationContext(), ScanActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Anchors the edit and delete popup at the long-pressed view; both actions act on editBottle,
     * not on the view.
     */
    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);

//add menu items
        popup.inflate(R.menu.context_menu);

//registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.context_menu_edit:
                        // Every field of editBottle is passed along with its id and isEdit set to
                        // true, so AddDrinkActivity receives the existing record flagged as an
                        // edit rather than a new drink.
                        Intent intent2 = new Intent(getApplicationContext(), AddDrinkActivity.class);
                        //передаем id записи
                        intent2.putExtra("id", editBottle.id);
                        intent2.putExtra("name", editBottle.name);
                        intent2.putExtra("bCode", editBottle.bcode);
                        intent2.putExtra("bottleWeight", editBottle.bottleweight);
                        intent2.putExtra("bruttoWeight", editBottle.bruttoweight);
                        intent2.putExtra("density", editBottle.density);
                        intent2.putExtra("image", editBottle.image);
                        intent2.putExtra("isEdit", true);
                        startActivity(intent2);
                        return true;
                    case R.id.context_menu_delete:
                        DeleteTaskDialog();
                        return true;
                    default:
                        return false;
                }

            }
        });

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            public void onDismiss(PopupMenu menu) {
            }
        });

        popup.show();
    }

    /**
     * Asks for confirmation, then removes editBottle's row from the BottleDatabase table of the
     * user database by _id. Cancel does nothing and leaves the grid unchanged.
     */
    private void DeleteTaskDialog() {
        final String title = getString(R.string.titledelete);
        final String message = getString(R.string.messagedelete);
        final String buttonYesString = getString(R.string.ok);
        final String buttonNoString = getString(R.string.cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.create();

        builder.setPositiveButton(buttonYesString, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                SQLiteDatabase database2 = userDBHelper.open();
                database2.delete("BottleDatabase", "_id = ?", new String[]{Long.toString(editBottle.id)}); //удаляем запись из БД
                // VACUUM rebuilds the database file after the delete and runs on the same
                // connection before it is closed.
                database2.execSQL("VACUUM");
                database2.close();
                // Calling onResume directly reloads both lists and builds a fresh adapter, so the
                // deleted bottle leaves the grid at once.
                onResume();
            }
        });
        builder.setNegativeButton(buttonNoString, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Пользователь нажал кнопку "Нет"
            }
        });
        AlertDialog alert = builder.create();
        // The positive button can only be recoloured once the dialog is showing, because getButton
        // returns null before show.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = (((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
                positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark)); // change default color of the YES button
                positiveButton.invalidate(); // refresh view
            }
        });

        alert.show();
    }

    /**
     * Runs on every return to this screen, so bottles added, edited or deleted elsewhere appear
     * without restarting the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The list returned for the user database is the one that global bottles are appended to,
        // so user bottles come first in the grid.
        allBottles = userDBHelper.listBottles();
        globalBottles = globalDBHelper.listBottles();
        allBottles.addAll(globalBottles);

        bottleAdapter = new BottleAdapter(MainActivity.this, allBottles,
                new BottleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BottleInfo bottle) {
                        startActivity(ItemActivity.newIntent(getApplicationContext(), bottle));
                    }
                });
        // Every long press stores the bottle, but only user-created bottles get the popup; global
        // bottles cannot be edited or deleted here.
        bottleAdapter.setOnLongItemClickListener(new BottleAdapter.onLongItemClickListener() {
            @Override
            public void ItemLongClicked(final View view, BottleInfo bottle) {
                editBottle = bottle;
                if (editBottle.isUserCreate) {
                    showPopupMenu(view);
                }
            }
        });
        mainDblist.setAdapter(bottleAdapter);

//слушатель ввода в поисковую строку
        editTextFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The mode is pushed to the adapter before each filter call, so a radio button
                // change takes effect on the next text change.
                bottleAdapter.setFilterVisibility(filterVisibility);
                bottleAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Если пришли как activity с фильтром для компании (по тапу на бутылку в ItemActivity, как "Все бутылки этой компании")
        Bundle arguments = getIntent().getExtras();
        // getIntent returns the same launching intent on every resume, so this filter is applied
        // again each time the screen comes back.
        if (arguments != null) {
            Log.d("MyLog", String.valueOf(arguments.getInt("filterVisibility")));
            // getInt returns 0 when the key is absent, so an intent that has other extras but no
            // filterVisibility sets the mode to 0 here.
            filterVisibility = arguments.getInt("filterVisibility");
            String companyName = arguments.getString("companyName");
            if (companyName != null) { //по фильтру для всех бутылок одной компании
                Log.d("MyLog", companyName);
                // A company name always searches by name, whatever mode the extra carried. setText
                // already fires the TextWatcher, and the explicit filter call below repeats that
                // with the same text.
                filterVisibility = 1;
                editTextFind.setText(companyName);
                editTextFind.setInputType(InputType.TYPE_CLASS_TEXT);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                bottleAdapter.setFilterVisibility(filterVisibility);
                bottleAdapter.getFilter().filter(companyName);
            } else {  //возврат в MainActivity после scanActivity
                if(filterVisibility == 2){  //если ищем штрих-коды(после сканирования, переход, показываем результаты
                    Log.d("MyLog", String.valueOf(arguments.getInt("filterVisibility")));
                    // performClick checks the barcode button and runs radioButtonClickListener,
                    // which sets mode 2, clears the field and switches it to numeric input.
                    radioButtonBarcode.performClick();
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!editTextFind.getText().toString().equals("cat")) { //при вводе "cat" клавиатура не скрывается
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes this activity and returns to whatever started it.
        finish();
        return true;
    }
}
