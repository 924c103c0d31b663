/*
 * Fetches the account's rounds with a GET request filtered by account id and fills two parallel
 * lists, one of ids and one of names, from the response rows. The names are shown in the list.
 * Because the two lists share indices, the row tapped at position n opens roundIds[n]. A network
 * failure, an unparsable body or a missing field shows a toast and the retry panel. The retry
 * button hides the panel and fetches again.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.RondasBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.networking.http.HttpGetRequest;
import com.renvatro.android.vigicontrol.networking.http.HttpRequestListener;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.NetworkUtilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the account's rounds stored on the server. A row opens ViewRoundDetailsActivity with the
 * round's id and name; a failed load shows the retry panel.
 */
public class ViewRoundsActivity extends RenvaTroActivity {

    private RondasBinding binding;
    /**
     * roundIds and roundNames are filled together in getData and must keep the same order and
     * length, because the click handler reads both at the tapped position.
     */
    private final ArrayList<String> roundIds = new ArrayList<>();
    private final ArrayList<String> roundNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RondasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        binding.txtRouteTitle.setText(R.string.view_rounds);
        // The retry panel starts hidden, and getData shows it only after a failed load.
        binding.layoutReintentar.setVisibility(View.GONE);
        binding.buttonReintentar.setOnClickListener(v -> {
            binding.layoutReintentar.setVisibility(View.GONE);
            getData();
        });
        binding.listRound.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(ViewRoundsActivity.this, ViewRoundDetailsActivity.class);
            // These extra keys must match the ones the details screen reads.
            intent.putExtra("roundId", roundIds.get(position));
            intent.putExtra("roundName", roundNames.get(position));
            startActivity(intent);
        });
        getData();
    }

    void getData() {
        // The callback hides the loader first, whatever the outcome.
        showLoading();
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // The filter is a JSON array URL-encoded into the query. For account 17 the text
        // [{"property":"cuentaId","value":"17"}] is encoded and appended to the rounds path.
        String url = app.getProtocol() + "://" + NetworkUtilities.getBaseUrl() + AppParams.REST_ROUNDS
                + Uri.encode("[{\"property\":\"cuentaId\",\"value\":\"" + app.getAccountId() + "\"}]");
        new HttpGetRequest(url, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String response) {
                hideLoading();
                // success only reports that the request went through; the body must still parse
                // and hold a rows array.
                if (success) {
                    try {
                        JSONArray rows = new JSONObject(response).getJSONArray("rows");
                        // Both lists are cleared before refilling so that a retry does not append
                        // duplicates.
                        roundIds.clear();
                        roundNames.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            // A row without routeId or name throws JSONException, which sends the
                            // whole load to the error path below.
                            roundIds.add(rows.getJSONObject(i).getString("routeId"));
                            roundNames.add(rows.getJSONObject(i).getString("name"));
                        }
                        // The adapter wraps roundNames itself and puts each name in the labelTitle
                        // view of item_round.
                        binding.listRound.setAdapter(new ArrayAdapter<>(ViewRoundsActivity.this, R.layout.item_round, R.id.labelTitle, roundNames));
                        // Returning here skips the error toast and the retry panel below.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A failed request shows the network message, while a request that succeeded but
                // could not be parsed shows the server message.
                Toast.makeText(ViewRoundsActivity.this, success ? R.string.error_server : R.string.error_network, Toast.LENGTH_LONG).show();
                binding.layoutReintentar.setVisibility(View.VISIBLE);
            }

            // No progress is shown for this request.
            @Override
            public void onProgressUpdated(int progress) {
            }
        }).execute();
    }
}
