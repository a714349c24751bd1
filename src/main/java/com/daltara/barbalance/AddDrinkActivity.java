/*
 * Collects a drink's name, a digit-only barcode, the bottle, brutto and density numbers and an
 * image, then writes them as one row of the user's BottleDatabase table. onCreate connects the
 * image view to a system picker and the button to saveDrink. When the extras carry isEdit,
 * onCreate also fills the fields from the extras and keeps the row's id. saveDrink checks the
 * fields and encodes the image now shown. It then updates the row with that id or inserts a new
 * one, and closes the screen.
 */
package com.daltara.barbalance;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

/**
 * Adds a drink to the user's database, or with isEdit changes the record whose id the extras
 * carry. The image is stored as Base64 of its PNG bytes, the way the search and the item screen
 * read a user's bottle.
 */
public class AddDrinkActivity extends AppCompatActivity {

    /**
     * Tags the picker request so that onActivityResult acts only on its own answer.
     */
    static final int PICK_IMAGE_REQUEST_CODE = 1;

    EditText editTextName, editTextBcode, editTextBottleWeight, editTextBruttoWeight, editTextDensity;
    ImageView imageView;
    Button btnSave;

    /**
     * Set only from the extras in onCreate. saveDrink reads isEdit to choose update over insert,
     * and reads userId as the _id to update.
     */
    boolean isEdit;
    long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_drink);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        editTextName = findViewById(R.id.addDrink_editTextName);
        editTextBcode = findViewById(R.id.addDrink_editTextBcode);
        editTextBottleWeight = findViewById(R.id.addDrink_editTextBottleWeight);
        editTextBruttoWeight = findViewById(R.id.addDrink_editTextBruttoWeight);
        editTextDensity = findViewById(R.id.addDrink_editTextDensity);

        imageView = findViewById(R.id.addDrink_imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.add_drink_name)), PICK_IMAGE_REQUEST_CODE);
            }
        });

        btnSave = findViewById(R.id.addDrink_buttonSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDrink();
            }
        });

        Bundle arguments = getIntent().getExtras();
        // getExtras gives null when nothing was passed, and getBoolean gives false when isEdit is
        // absent, so a plain start adds a new drink.
        if (arguments != null && arguments.getBoolean("isEdit")) {
            isEdit = true;
            userId = arguments.getLong("id");
            editTextName.setText(arguments.getString("name"));
            editTextBcode.setText(arguments.getString("bCode"));
            // getInt gives 0 for a missing key, so an absent number shows as "0" rather than as an
            // empty field.
            editTextBottleWeight.setText(String.valueOf(arguments.getInt("bottleWeight")));
            editTextBruttoWeight.setText(String.valueOf(arguments.getInt("bruttoWeight")));
            editTextDensity.setText(String.valueOf(arguments.getInt("density")));
            // Passing true makes showImage decode the image extra as Base64 bytes, the form
            // saveDrink writes, instead of opening it as an asset.
            BottleAdapter.showImage(getBaseContext(), imageView, arguments.getString("image"), true);
        }
    }

    private void saveDrink() {
        String name = editTextName.getText().toString().trim();
        String bcode = editTextBcode.getText().toString().trim();
        // The barcode must be one or more ASCII digits: "2000000000015" passes, while "" and "12a"
        // fail.
        boolean isFilled = !name.isEmpty() && bcode.matches("[0-9]+");
        ContentValues values = new ContentValues();
        // All three numbers parse inside one try, so the first field that fails skips the ones
        // after it. Nothing is written in that case, because the check below returns first.
        try {
            values.put("bottleweight", Integer.parseInt(editTextBottleWeight.getText().toString().trim()));
            values.put("bruttoweight", Integer.parseInt(editTextBruttoWeight.getText().toString().trim()));
            values.put("density", Integer.parseInt(editTextDensity.getText().toString().trim()));
        } catch (NumberFormatException ex) {
            // An empty field does not parse either.
            isFilled = false;
        }
        if (!isFilled) {
            Toast.makeText(getBaseContext(), getString(R.string.add_drink_check_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        values.put("name", name);
        values.put("bcode", bcode);

        // The stored image is whatever the view shows at this moment: the picked image, or in edit
        // mode the decoded stored one.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect. Base64.DEFAULT breaks the text
        // into lines, which showImage's decode with the same flag accepts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        values.put("image", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));

        SQLiteDatabase db = new UserDBHelper(getBaseContext()).open();
        if (isEdit) {
            // Only the row whose _id equals the id from the extras changes; the other rows keep
            // their values.
            db.update("BottleDatabase", values, "_id = ?", new String[]{Long.toString(userId)});
        } else {
            db.insert("BottleDatabase", null, values);
        }
        // The screen closes only after the row is written and the database is closed.
        db.close();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is cancelled. A cancel, or an answer to another request
        // code, leaves the current image in place.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            imageView.setImageURI(data.getData());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen without saving.
        finish();
        return true;
    }
}
