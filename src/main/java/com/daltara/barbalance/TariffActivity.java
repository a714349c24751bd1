/*
 * Shows the user's current tariff and a buy button with a price for each of eight subscription
 * terms, and starts a Play Billing subscription purchase from whichever button is tapped. onCreate
 * builds the billing client, attaches one shared click listener to every button, and fills the
 * labels from the "userSettings" preferences. On a tap, the listener compares the subscription SKU
 * the client holds with the chosen one to pick a proration mode, then hands both to the client.
 * onDestroy writes the client's tariff flags and drink limit back to the same preferences and ends
 * the billing connection.
 */
package com.daltara.barbalance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.daltara.barbalance.Billing.MyBillingClient;

import java.util.Objects;

//ACTIVITY ДЛЯ ВЫБОРА ТАРИФОВ


public class TariffActivity extends AppCompatActivity {

    private static final String TAG = "TariffActivity";


    // СОЗДАЕМ ЭКЗЕМПЛЯР КЛАССА MyBillingClient
    MyBillingClient myBillingClient;

    // Инициализация переменных доступа к активити
    Button btnLimitMonth, btnLimitQuarter, btnLimitHalfYear, btnLimitYear;
    Button btnProMonth, btnProQuarter, btnProHalfYear, btnProYear;
    Button btnGooglePlaySubscription;
    TextView textViewTariff;




    //////////////////////////////////////////
    //                                      //
    //                ON-CREATE             //
    //                                      //
    //////////////////////////////////////////


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff);

        // ИНИЦИАЛИЗИРУЕМ БИЛИНГ
        myBillingClient = new MyBillingClient(this);

        // The client has to exist before any button can be tapped, because the click listener and
        // onDestroy both dereference myBillingClient and its mBillingClient without a null check.
        myBillingClient.initBilling();


        // All nine buttons share onClickListenerButton, which tells them apart by view id, so a
        // new button needs both this wiring and a matching case in the switch.
        btnLimitMonth = findViewById(R.id.tariff_buttonLimitMonth);
        btnLimitMonth.setOnClickListener(onClickListenerButton);

        btnLimitQuarter = findViewById(R.id.tariff_buttonLimitQuarter);
        btnLimitQuarter.setOnClickListener(onClickListenerButton);

        btnLimitHalfYear = findViewById(R.id.tariff_buttonLimitHalfYear);
        btnLimitHalfYear.setOnClickListener(onClickListenerButton);

        btnLimitYear = findViewById(R.id.tariff_buttonLimitYear);
        btnLimitYear.setOnClickListener(onClickListenerButton);

        btnProMonth = findViewById(R.id.tariff_buttonProMonth);
        btnProMonth.setOnClickListener(onClickListenerButton);

        btnProQuarter = findViewById(R.id.tariff_buttonProQuarter);
        btnProQuarter.setOnClickListener(onClickListenerButton);

        btnProHalfYear = findViewById(R.id.tariff_buttonProHalfYear);
        btnProHalfYear.setOnClickListener(onClickListenerButton);

        btnProYear = findViewById(R.id.tariff_buttonProYear);
        btnProYear.setOnClickListener(onClickListenerButton);

        btnGooglePlaySubscription = findViewById(R.id.tariff_buttonGooglePlaySubscription);
        btnGooglePlaySubscription.setOnClickListener(onClickListenerButton);



        // получаем из ShalredPreferences настройки пользователя

        textViewTariff = findViewById(R.id.tariff_textViewTariff);


        // These are the same file and keys that onDestroy writes, so the label shown here reflects
        // what was saved the last time the screen was closed; with nothing saved, both flags
        // default to false.
        SharedPreferences sPref = getSharedPreferences("userSettings", MODE_PRIVATE);
        Boolean purchaseLimit = sPref.getBoolean("userTariffLimit", false);
        Boolean purchasePro = sPref.getBoolean("userTariffPro", false);

        // LIMIT is checked first, so if both flags are true the label reads LIMIT; only when both
        // are false does it read FREE.
        if (purchaseLimit) {
            textViewTariff.setText(getString(R.string.tariff_message1_tariff) + " LIMIT");
        }
        else if (purchasePro){
            textViewTariff.setText(getString(R.string.tariff_message1_tariff) + " PRO");
        }
        else{
            textViewTariff.setText(getString(R.string.tariff_message1_tariff) + " FREE");
        }

        // Each price comes from preferences and falls back to the given literal when the key is
        // absent. The literal is appended straight after the resource label with no separator, so
        // the label resource must carry any spacing itself.
        String priceLimitMonth = sPref.getString("priceLimitMonth", "$3");
        btnLimitMonth.setText(getString(R.string.tariff_buttonBuyMonth) + priceLimitMonth);

        String priceLimitQuarter = sPref.getString("priceLimitQuarter", "$5");
        btnLimitQuarter.setText(getString(R.string.tariff_buttonBuyQuarter) + priceLimitQuarter);

        String priceLimitHalfyear = sPref.getString("priceLimitHalfYear", "$8");
        btnLimitHalfYear.setText(getString(R.string.tariff_buttonBuyHalfYear) + priceLimitHalfyear);

        String priceLimitYear = sPref.getString("priceLimitYear", "$15");
        btnLimitYear.setText(getString(R.string.tariff_buttonBuyYear) + priceLimitYear);

        String pricePromonth = sPref.getString("priceProMonth", "$6");
        btnProMonth.setText(getString(R.string.tariff_buttonBuyMonth) + pricePromonth);

        String pricePROquarter = sPref.getString("priceProQuarter", "$15");
        btnProQuarter.setText(getString(R.string.tariff_buttonBuyQuarter) + pricePROquarter);

        String pricePROhalfyear = sPref.getString("priceProHalfYear", "$25");
        btnProHalfYear.setText(getString(R.string.tariff_buttonBuyHalfYear) + pricePROhalfyear);

        String pricePROyear = sPref.getString("priceProYear", "$40");
        btnProYear.setText(getString(R.string.tariff_buttonBuyYear) + pricePROyear);


        // Включаем кнопку перехода на предыдущую активити
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // requireNonNull above throws if there is no action bar, so this second call only runs
        // when one exists.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }



    //////////////////////////////////////////
    //                BUTTONS               //
    //////////////////////////////////////////

    // ОБРАБОТЧИК НАЖАТИЙ НА КНОПКИ ACTIVITY

    View.OnClickListener onClickListenerButton = new View.OnClickListener() {
        // Every button lands here. The billing SKUs imply a ranking from lowest to highest: limit
        // month, quarter, half-year, year, then pro month, quarter, half-year, year. Each case
        // passes IMMEDIATE_WITH_TIME_PRORATION when the current SKU ranks above the chosen one,
        // which is a downgrade. Otherwise it passes IMMEDIATE_AND_CHARGE_PRORATED_PRICE.
        @Override
        public void onClick(View v) {

            // This is read once per tap and may be null when there is no subscription.
            // TextUtils.equals returns false when a literal is compared with null, so a null SKU
            // always falls into the else branches and is treated as an upgrade.
            String purchaseSku = myBillingClient.getPurchaseSubscriptionSku();


            // The readiness check wraps the whole switch, so while the client is not connected
            // even the Play Store subscriptions button only shows the toast.
            if (myBillingClient.mBillingClient.isReady()) {

                switch (v.getId()) {

                    case R.id.tariff_buttonProMonth:
                        // реализуем Upgrade/Downgrade
                        // определим какой сейчас тариф и правильно проинициализируем
                        // константу prorationMode
                        int prorationModeMonth =  0;
                        // The three longer pro terms rank above pro month. For example, with
                        // current SKU tariff_pro_year, choosing Pro Month gives time proration.
                        // With tariff_limit_year or no subscription, it gives
                        // charge-prorated-price. If the current SKU is already tariff_pro_month,
                        // it also takes the else branch.
                        if (TextUtils.equals("tariff_pro_quarter", purchaseSku) ||
                                TextUtils.equals("tariff_pro_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_pro_year", purchaseSku)) {
                            prorationModeMonth = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
                        }
                        else{
                            prorationModeMonth = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE;
                        }

                        // запускаем новый тариф
                        myBillingClient.launchBillingSubscription("tariff_pro_month", prorationModeMonth);
                        break;


                    case R.id.tariff_buttonProQuarter:
                        // реализуем Upgrade/Downgrade
                        // определим какой сейчас тариф и правильно проинициализируем
                        // константу prorationMode
                        int prorationModeQuarter = 0;
                        // Only pro half-year and pro year rank above pro quarter. From
                        // tariff_pro_month, for example, the else branch is taken and the switch
                        // counts as an upgrade.
                        if  (TextUtils.equals("tariff_pro_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_pro_year", purchaseSku)) {
                            prorationModeQuarter = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
                        }
                        else{
                            prorationModeQuarter = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE;
                        }

                        myBillingClient.launchBillingSubscription("tariff_pro_quarter", prorationModeQuarter);
                        break;


                    case R.id.tariff_buttonProHalfYear:
                        // реализуем Upgrade/Downgrade
                        // определим какой сейчас тариф и правильно проинициализируем
                        // константу prorationMode
                        int prorationModeHalfYear = 0;
                        // Only pro year ranks above pro half-year, so every other current SKU,
                        // including null, gets the charge-prorated-price mode.
                        if (TextUtils.equals("tariff_pro_year", purchaseSku)) {
                            prorationModeHalfYear = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
                        }
                        else{
                            prorationModeHalfYear = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE;
                        }

                        myBillingClient.launchBillingSubscription("tariff_pro_halfyear", prorationModeHalfYear);
                        break;


                    case R.id.tariff_buttonProYear:
                        // Nothing ranks above pro year, so no comparison is needed and the
                        // charge-prorated-price mode is passed directly.
                        myBillingClient.launchBillingSubscription("tariff_pro_year",
                                BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE);
                        break;

                    case R.id.tariff_buttonLimitMonth:
                        // реализуем Upgrade/Downgrade
                        // определим какой сейчас тариф и правильно проинициализируем
                        // константу prorationMode
                        int prorationModeLimitMonth = 0;
                        // Every SKU except limit month itself ranks above limit month, so all
                        // seven are listed. From tariff_limit_quarter, for example, time proration
                        // is chosen. From null or tariff_limit_month, the else branch is chosen.
                        if (TextUtils.equals("tariff_limit_quarter", purchaseSku) ||
                                TextUtils.equals("tariff_limit_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_limit_year", purchaseSku) ||
                                TextUtils.equals("tariff_pro_month", purchaseSku) ||
                                TextUtils.equals("tariff_pro_quarter", purchaseSku) ||
                                TextUtils.equals("tariff_pro_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_pro_year", purchaseSku)) {
                            prorationModeLimitMonth = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
                        }
                        else{
                            prorationModeLimitMonth = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE;
                        }

                        myBillingClient.launchBillingSubscription ("tariff_limit_month", prorationModeLimitMonth);
                        break;

                    case R.id.tariff_buttonLimitQuarter:
                        // реализуем Upgrade/Downgrade
                        // определим какой сейчас тариф и правильно проинициализируем
                        // константу prorationMode
                        int prorationModeLimitQuarter = 0;
                        // This lists every SKU above limit quarter: the two longer limit terms and
                        // all four pro terms. tariff_limit_month and null fall to the else branch.
                        if (TextUtils.equals("tariff_limit_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_limit_year", purchaseSku) ||
                                TextUtils.equals("tariff_pro_month", purchaseSku) ||
                                TextUtils.equals("tariff_pro_quarter", purchaseSku) ||
                                TextUtils.equals("tariff_pro_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_pro_year", purchaseSku)) {
                            prorationModeLimitQuarter = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
                        }
                        else{
                            prorationModeLimitQuarter = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE;
                        }


                        myBillingClient.launchBillingSubscription ("tariff_limit_quarter", prorationModeLimitQuarter);

                        break;

                    case R.id.tariff_buttonLimitHalfYear:
                        // реализуем Upgrade/Downgrade
                        // определим какой сейчас тариф и правильно проинициализируем
                        // константу prorationMode
                        int prorationModeLimitHalfyear = 0;
                        // From tariff_limit_year or any pro SKU, this switch is a downgrade. From
                        // tariff_limit_month or tariff_limit_quarter, it is charged as an upgrade.
                        if (TextUtils.equals("tariff_limit_year", purchaseSku) ||
                                TextUtils.equals("tariff_pro_month", purchaseSku) ||
                                TextUtils.equals("tariff_pro_quarter", purchaseSku) ||
                                TextUtils.equals("tariff_pro_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_pro_year", purchaseSku)) {
                            prorationModeLimitHalfyear = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
                        }
                        else{
                            prorationModeLimitHalfyear = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE;
                        }


                        myBillingClient.launchBillingSubscription ("tariff_limit_halfyear", prorationModeLimitHalfyear);
                        break;

                    case R.id.tariff_buttonLimitYear:
                        // реализуем Upgrade/Downgrade
                        // определим какой сейчас тариф и правильно проинициализируем
                        // константу prorationMode
                        int prorationModeLimitYear = 0;
                        // Limit year is the top limit term, so only the four pro SKUs count as a
                        // downgrade here.
                        if (TextUtils.equals("tariff_pro_month", purchaseSku) ||
                                TextUtils.equals("tariff_pro_quarter", purchaseSku) ||
                                TextUtils.equals("tariff_pro_halfyear", purchaseSku) ||
                                TextUtils.equals("tariff_pro_year", purchaseSku)) {
                            prorationModeLimitYear = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
                        }
                        else{
                            prorationModeLimitYear = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE;
                        }


                        myBillingClient.launchBillingSubscription ("tariff_limit_year", prorationModeLimitYear);
                        break;

                    // This case starts no billing flow. It fires an ACTION_VIEW intent for the
                    // Play Store subscriptions page, where the system picks the app that handles
                    // the link.
                    case R.id.tariff_buttonGooglePlaySubscription:
                        Log.i(TAG, "Viewing subscriptions on the Google Play Store");

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions"));
                        startActivity(browserIntent);
                        break;
                }
            }
            else{
                // No flow is launched and nothing is retried, so the user must tap again once the
                // client is connected.
                Toast.makeText(getBaseContext(), "Проверте подключение к интернету и повторите снова", Toast.LENGTH_SHORT).show();
            }

        }
    };


    ///////////////////////////////////////////////// Кнопка НАЗАД на Toolbar
    @Override
    public boolean onSupportNavigateUp(){
        // Closing the activity returns to whichever screen opened it. Returning true tells the
        // framework the up navigation was handled.
        finish();
        return true;
    }


    //////////////////////////////////////////
    //                 DESTROY              //
    //////////////////////////////////////////


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These keys are the ones onCreate reads, so the next time this screen opens it shows the
        // tariff state the billing client held at this point.
        SharedPreferences sPref = getSharedPreferences("userSettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        // The values come from the billing client's getters at destroy time, so they overwrite
        // whatever was stored, including flags set elsewhere under the same keys.
        editor.putInt("userMaxDrinks", myBillingClient.getUserMaxDrink());
        editor.putBoolean("userTariffLimit", myBillingClient.getIsTariffLimit());
        editor.putBoolean("userTariffPro", myBillingClient.getIsTariffPro());

        // apply writes to memory at once and to disk in the background, so no disk I/O blocks the
        // destroy path.
        editor.apply();


        // The connection is ended only after all three getters have been read, so the values saved
        // above are taken while the client is still connected.
        myBillingClient.mBillingClient.endConnection();

    }


}
