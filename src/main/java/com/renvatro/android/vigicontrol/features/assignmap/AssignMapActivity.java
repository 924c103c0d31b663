/*
 * Shows a single assignment read-only. onCreate takes the Assign from the Intent; findAndInitViews
 * then fills the labels, hides every action view of the layout, wires the picture button and sets
 * up the map. The map is centred on the account's "lat,lng" position with a marker, or on the last
 * stored location when that text does not parse. The map view is resumed and paused with the
 * activity.
 */
package com.renvatro.android.vigicontrol.features.assignmap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvatro.android.vigicontrol.databinding.ActivityAssignMapBinding;
import com.renvatro.android.vigicontrol.features.assign.AssignActivity;
import com.renvatro.android.vigicontrol.features.assign.domain.model.Assign;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.picture.PictureActivity;
import com.renvatro.android.vigicontrol.helper.map.MapWrapper;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

/**
 * One assignment (extra ASSIGN_EXTRA): its event, zone, date, account, address and guard, and the
 * account's place on the map; the picture button opens the account's and the guard's photos.
 */
public class AssignMapActivity extends RenvaTroActivity {

    /**
     * Key that AssignActivity uses when it opens this screen.
     */
    public static final String ASSIGN_EXTRA = "ASSIGN_EXTRA";

    private ActivityAssignMapBinding binding;
    private Assign mAssign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssignMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read before findAndInitViews, which dereferences it on every path.
        mAssign = (Assign) getIntent().getSerializableExtra(ASSIGN_EXTRA);
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        // Uses the same config-based title as the list screen.
        binding.labelTitle.setText(AssignActivity.getAssignTitle(this));
        binding.actAssignmapTxtEvent.setText(mAssign.getAsiCevento());
        binding.actAssignmapTxtZone.setText(mAssign.getAsiCzona());
        binding.actAssignmapTxtEventDate.setText(mAssign.getAsiTfecha() == null ? "" : mAssign.getAsiTfecha().replace('T', ' '));
        binding.actAssignmapTxtAccount.setText(mAssign.getCueCnombre());
        binding.actAssignmapTxtAddress.setText(mAssign.getCueCcalle() + " " + mAssign.getCueClocalidad());
        binding.actAssignmapTxtUser.setText(mAssign.getUsuCnombre());

        // This screen only shows the assignment: its action views stay hidden.
        View[] actions = {binding.actAssignmapLayButtons, binding.llBottom, binding.actAssignmapLayRecording,
                binding.actAssignmapLayProgress, binding.actAssignmapTxtSending, binding.actAssignmapBtnArrival,
                binding.actAssignmapBtnDeparture, binding.actAssignmapBtnCancel, binding.actAssignmapBtnCanceluploading,
                binding.actAssignmapBtnLastEvents, binding.actAssignmapBtnOpenGPS, binding.actAssignmapBtnChangemapview,
                binding.ibKey, binding.ibPhone};
        for (View action : actions) {
            action.setVisibility(View.GONE);
        }
        // The picture button shows the account's photo and the assigned guard's photo and plate.
        binding.idPicture.setOnClickListener(v -> startActivity(new Intent(this, PictureActivity.class)
                .putExtra(PictureActivity.ACCOUNT_PHOTO, mAssign.getCueCfoto())
                .putExtra(PictureActivity.ACCOUNT_USER_PHOTO, mAssign.getUsuCfoto())
                .putExtra(PictureActivity.ACCOUNT_USER_PHOTO_PATENT, mAssign.getUsuCfotopatente())
                .putExtra(PictureActivity.ACCOUNT_USER_PATENT, mAssign.getUsuCpatente())));

        MapWrapper mapWrapper = new MapWrapper(this, binding.actAssignmapMapview);
        mapWrapper.defaultSetupMapView();
        // For "-33.4, -70.6" this gives latitude -33.4 and longitude -70.6; null sends the map to
        // the fallback below.
        GeoPoint place = parseLatLng(mAssign.getCueCLatLng());
        if (place == null) {
            // With no position for the account, the map centres on the last location kept in
            // preferences and gets no marker.
            mapWrapper.centerMap(SharedPreferencesRepository.getLatitudeLastLocation(), SharedPreferencesRepository.getLongitudeLastLocation());
            return;
        }
        mapWrapper.centerMap(place.getLatitude(), place.getLongitude());
        Marker marker = new Marker(binding.actAssignmapMapview);
        marker.setPosition(place);
        marker.setTitle(mAssign.getCueCnombre());
        // Added to the map's overlays so the marker is drawn with the map.
        binding.actAssignmapMapview.getOverlays().add(marker);
    }

    /**
     * "lat,lng" as a point; null when it does not parse.
     */
    static GeoPoint parseLatLng(String latLng) {
        try {
            String[] parts = latLng.split(",");
            // Only the first two parts count, so "1,2,3" gives (1, 2); spaces around either number
            // are trimmed.
            return new GeoPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The osmdroid MapView follows the activity's lifecycle through these forwarded calls.
        binding.actAssignmapMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.actAssignmapMapview.onPause();
    }
}
