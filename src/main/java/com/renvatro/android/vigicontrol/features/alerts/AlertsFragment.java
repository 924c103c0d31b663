/*
 * Builds the alerts screen from the stored configuration: the "extraButtons" array fills up to
 * twelve fixed slots in order, and the unused slots are hidden. Each visible button keeps its own
 * config entry, and a click copies that entry's fields into the intent for the map or report
 * screen. Icon URLs are built the same way for the button and for the launched screen, from the
 * app protocol, the base URL and the gallery path.
 */
package com.renvatro.android.vigicontrol.features.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.FragmentAlertsBinding;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity;
import com.renvatro.android.vigicontrol.features.roundreport.RoundReportActivityExtras;
import com.renvatro.android.vigicontrol.features.view.IconButton;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.NetworkUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One button per extra button of the stored configuration ("extraButtons": code, cancelCode, alarm,
 * title, icon file in the server's extra-button gallery, type). A button of type "map" opens the
 * alarms map in extra mode; any other type opens the extra report.
 */
public class AlertsFragment extends Fragment {

    private static final String TAG = "@-AlertsFragment";
    public static final String TYPE_MAP = "map";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAlertsBinding binding = FragmentAlertsBinding.inflate(inflater, container, false);
        // The arrays are paired by index: options[i] is the view whose visibility governs slot i
        // and buttons[i] is the button filled for it, so both must keep the same length and order.
        IconButton[] buttons = {binding.alertaButton1, binding.alertaButton2, binding.alertaButton3, binding.alertaButton4,
                binding.alertaButton5, binding.alertaButton6, binding.alertaButton7, binding.alertaButton8,
                binding.alertaButton9, binding.alertaButton10, binding.alertaButton11, binding.alertaButton12};
        View[] options = {binding.option1, binding.option2, binding.option3, binding.option4, binding.option5, binding.option6,
                binding.option7, binding.option8, binding.option9, binding.option10, binding.option11, binding.option12};

        // Starts empty so a parse failure leaves every slot hidden; optJSONArray can still return
        // null when the key is missing or not an array, which the count check handles.
        JSONArray extraButtons = new JSONArray();
        try {
            extraButtons = new JSONObject(SharedPreferencesRepository.getConfig()).optJSONArray("extraButtons");
        } catch (JSONException e) {
            Log.e(TAG, "stored config is not JSON", e);
        }
        // Clamped to the twelve slots: with 15 entries count is 12 and the last three are ignored;
        // with 3 entries slots 3 to 11 are hidden.
        int count = extraButtons == null ? 0 : Math.min(extraButtons.length(), buttons.length);
        for (int i = 0; i < buttons.length; i++) {
            // An entry that is not a JSON object gives null, so its slot is hidden and later
            // entries are not shifted into it.
            JSONObject extra = i < count ? extraButtons.optJSONObject(i) : null;
            options[i].setVisibility(extra != null ? View.VISIBLE : View.GONE);
            if (extra != null) {
                buttons[i].setText(extra.optString("title"));
                // optString gives "" for a missing icon, so setIconUrl is not called at all.
                if (!extra.optString("icon").isEmpty()) {
                    buttons[i].setIconUrl(iconUrl(extra.optString("icon")));
                }
                // The lambda captures this slot's own entry, so each button opens with its own
                // fields.
                buttons[i].setOnClickListener(v -> openReport(extra));
            }
        }
        return binding.getRoot();
    }

    private String iconUrl(String icon) {
        return RenvaTroApplication.getAppContext().getProtocol() + "://" + NetworkUtilities.getBaseUrl() + AppParams.PATH_EXTRA_BUTTONS + icon;
    }

    private void openReport(JSONObject extra) {
        // Only an exact "map" selects the map; a missing type reads as "" and opens the report
        // screen.
        boolean map = TYPE_MAP.equals(extra.optString("type"));
        Intent intent = new Intent(requireContext(), map ? AlarmsMapActivity.class : RoundReportActivityExtras.class);
        // The same keys are sent whichever screen is chosen; missing fields are sent as empty
        // strings.
        intent.putExtra(AlarmsMapActivity.EXTRA_CODE, extra.optString("code"));
        intent.putExtra(AlarmsMapActivity.EXTRA_CANCEL_CODE, extra.optString("cancelCode"));
        intent.putExtra(AlarmsMapActivity.EXTRA_ALARM, extra.optString("alarm"));
        intent.putExtra(AlarmsMapActivity.EXTRA_TITLE, extra.optString("title"));
        // Always false from this screen.
        intent.putExtra(AlarmsMapActivity.EXTRA_IS_ALARM, false);
        // The icon path extra is left out, not sent empty, when the entry has no icon.
        if (!extra.optString("icon").isEmpty()) {
            intent.putExtra(AlarmsMapActivity.EXTRA_ICON_PATH, iconUrl(extra.optString("icon")));
        }
        startActivity(intent);
    }
}
