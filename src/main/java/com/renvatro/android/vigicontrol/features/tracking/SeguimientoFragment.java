package com.renvatro.android.vigicontrol.features.tracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.SeguimientoDispositivoBinding;

/**
 * Shows the position tracking of a device (arguments ID_USUARIO and "IMEI"): whether positions are
 * reported, and how often and after how much movement.
 */
public class SeguimientoFragment extends Fragment {

    public static final String ID_USUARIO = "ID_USUARIO";
    public static final String IMEI = "IMEI";
    /** RenvaTroApplication.getTrackingEnabled() value of a device that reports its positions. */
    private static final int TRACKING_ON = 2;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SeguimientoDispositivoBinding binding = SeguimientoDispositivoBinding.inflate(inflater, container, false);
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();

        binding.seguimientoToggle.setChecked(app.getTrackingEnabled() == TRACKING_ON);
        binding.seguimientoToggle.setEnabled(false);
        binding.estadoSeguimiento.setText(args.getString(ID_USUARIO, "") + " / IMEI " + args.getString(IMEI, "") + "\n"
                + getString(R.string.min_time) + ": " + app.getTrackingTime() + " s, "
                + getString(R.string.min_distance) + ": " + app.getTrackingDistance() + " m");
        // Shown only, not changed here.
        binding.layFreqReport.setVisibility(View.GONE);
        binding.buttonSave.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
