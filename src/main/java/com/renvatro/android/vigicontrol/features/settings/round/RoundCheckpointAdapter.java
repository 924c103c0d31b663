/*
 * Shows each stored checkpoint of a round as one row with its number, name and description,
 * rebinding a recycled row when one is given instead of inflating a new one.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.renvatro.android.vigicontrol.databinding.ItemRoundCp2Binding;
import com.renvatro.android.vigicontrol.model.RoundPosition;

import java.util.ArrayList;

/**
 * Rows of a stored round's checkpoints: number, name and description. Row index = list index.
 */
public class RoundCheckpointAdapter extends ArrayAdapter<RoundPosition> {

    public RoundCheckpointAdapter(Context context, ArrayList<RoundPosition> checkpoints) {
        // Resource id 0 is passed because getView inflates its own row layout. The given list
        // backs the adapter directly, so later changes to it appear after notifyDataSetChanged.
        super(context, 0, checkpoints);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view is rebound rather than inflated again, which keeps scrolling cheap.
        ItemRoundCp2Binding row = convertView == null
                ? ItemRoundCp2Binding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemRoundCp2Binding.bind(convertView);
        RoundPosition item = getItem(position);
        // String.valueOf turns the checkpoint number into text before it is set.
        row.labelPosition.setText(String.valueOf(item.getPosition()));
        row.labelName.setText(item.getName());
        row.labelDescription.setText(item.getDescription());
        return row.getRoot();
    }
}
