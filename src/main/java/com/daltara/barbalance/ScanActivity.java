package com.daltara.barbalance;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

/**
 * Asks the barcode scanner for a code. A bottle of the user's or the bundled database with that
 * barcode opens its item screen, an unknown code opens the search by barcode, and a cancelled scan
 * just closes this screen.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new IntentIntegrator(this).initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            ArrayList<BottleInfo> bottles = new UserDBHelper(getBaseContext()).listBottles();
            bottles.addAll(new GlobalDBHelper(getBaseContext()).listBottles());

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("filterVisibility", 2);
            for (BottleInfo bottle : bottles) {
                if (result.getContents().equals(bottle.bcode)) {
                    intent = ItemActivity.newIntent(getApplicationContext(), bottle);
                    break;
                }
            }
            startActivity(intent);
        }
        finish();
    }
}
