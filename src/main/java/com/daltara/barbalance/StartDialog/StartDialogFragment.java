/*
 * Shows a titled dialog with a single OK button and a layout containing a checkbox. Every toggle
 * of the checkbox writes its state immediately to the userSettings preferences under
 * DONT_SHOW_DIALOG, so the choice is saved however the dialog is later closed. The OK button's
 * text is recoloured once the dialog is shown.
 */
package com.daltara.barbalance.StartDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import com.daltara.barbalance.R;

public class StartDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // Inflated with a null parent because the AlertDialog supplies the container view.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_start_dlg, null);

        CheckBox checkBox = v.findViewById(R.id.start_dlg_checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // commit writes synchronously on each toggle, so the last checked state is the one
                // stored.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("userSettings", Context.MODE_PRIVATE).edit();
                editor.putBoolean("DONT_SHOW_DIALOG", isChecked);
                editor.commit();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Bar Balance")
                .setView(v)
                .setPositiveButton("OK", null);

        AlertDialog alertDlg = builder.create();

        // The positive button exists only after the dialog is shown, so the colour change is
        // deferred to onShow.
        alertDlg.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                Button button = ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);

                button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button.invalidate();

            }
        });

        return alertDlg;

    }
}
