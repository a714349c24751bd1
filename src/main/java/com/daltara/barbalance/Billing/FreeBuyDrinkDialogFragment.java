/*
 * Builds a dialog from the fragment_free_buy_drink_dlg layout with three buttons. The neutral
 * button opens HelpActivity, the positive button opens TariffActivity, and the negative button
 * only dismisses. The positive button's text colour is changed from an on-show listener, because
 * the AlertDialog's buttons are only created once the dialog is shown.
 */
package com.daltara.barbalance.Billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.daltara.barbalance.HelpActivity;
import com.daltara.barbalance.R;
import com.daltara.barbalance.TariffActivity;

public class FreeBuyDrinkDialogFragment extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Labels are resolved while the fragment is attached, which holds during onCreateDialog.
        String strBtnTariff = getString(R.string.change_tariffe);
        String strBtnCancel = getString(R.string.cancel);
        String strBtnHelp = getString(R.string.help);




        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The negative button's listener is null, so pressing Cancel just dismisses the dialog
        // without further action.
        builder.setView(R.layout.fragment_free_buy_drink_dlg)
                .setNeutralButton(strBtnHelp, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Each of the two action buttons starts its activity from the fragment;
                        // the dialog is dismissed by the button press itself.
                        Intent intent = new Intent(getContext(), HelpActivity.class);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(strBtnTariff, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getContext(), TariffActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(strBtnCancel, null);

        AlertDialog alertDlg = builder.create();

        // getButton can return null before the dialog is shown, so recolouring has to wait for
        // onShow.
        alertDlg.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                Button button = ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);

                // Only the positive (tariff) button is recoloured; the other two keep the theme
                // colour.
                button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button.invalidate();

            }
        });

        return alertDlg;

    }


}
