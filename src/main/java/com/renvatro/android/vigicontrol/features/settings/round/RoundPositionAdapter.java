/*
 * Shows each checkpoint captured for a new round as a row. The code shown is the first non-empty
 * one of QR, beacon and NFC, and when none is set the row falls back to the manual checkpoint id.
 * The row also formats the capture date and the latitude, longitude and accuracy of the position
 * fix.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.databinding.ItemRoundCpBinding;
import com.renvatro.android.vigicontrol.model.RoundPosition;

import java.util.ArrayList;

/**
 * Rows of a round being created: number, name, how the checkpoint is marked (QR, beacon, NFC or a
 * manual checkpoint) with its code, date and position. Row index = list index.
 */
public class RoundPositionAdapter extends ArrayAdapter<RoundPosition> {

    public RoundPositionAdapter(Context context, ArrayList<RoundPosition> positions) {
        super(context, 0, positions);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound instead of being inflated again.
        ItemRoundCpBinding row = convertView == null
                ? ItemRoundCpBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemRoundCpBinding.bind(convertView);
        RoundPosition item = getItem(position);

        row.labelPosition.setText(String.valueOf(item.getPosition()));
        row.labelName.setText(item.getName());
        // The order of the checks decides the label when several codes are set. For example, a row
        // with both a QR code and an NFC tag shows "QR" and the QR code.
        if (isSet(item.getQrCode())) {
            row.labelType.setText(R.string.qr);
            row.labelAction.setText(item.getQrCode());
        } else if (isSet(item.getBeacon())) {
            row.labelType.setText(R.string.beacon);
            row.labelAction.setText(item.getBeacon());
        } else if (isSet(item.getNfc())) {
            row.labelType.setText(R.string.nfc);
            row.labelAction.setText(item.getNfc());
        } else {
            // With no QR, beacon or NFC code the row is labelled manual, whatever the manual id
            // holds.
            row.labelType.setText(R.string.manual);
            row.labelAction.setText(item.getManualCheckpointId());
        }
        // A null date leaves the label empty; otherwise the label shows day/month/year followed by
        // the time on a 24-hour clock.
        row.labelDate.setText(item.getDate() == null ? "" : DateFormat.format("dd/MM/yyyy HH:mm", item.getDate()));
        // Coordinates and accuracy are joined into text, so latitude 40.1, longitude -3.7 and
        // accuracy 12.0 read as "40.1, -3.7 (12.0 m)" in each number's default string form.
        row.labelGeoPosition.setText(item.getLatitude() + ", " + item.getLongitude() + " (" + item.getAccuracy() + " m)");
        return row.getRoot();
    }

    private static boolean isSet(String code) {
        // A null code and an empty code both count as unset.
        return code != null && !code.isEmpty();
    }
}
