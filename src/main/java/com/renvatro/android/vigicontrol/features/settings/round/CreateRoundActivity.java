/*
 * Lets the user build a round as an ordered list of checkpoints, keep it in SharedPreferences as a
 * JSON array across restarts, and send it. loadRound fills `list` when the activity is created.
 * Each change (adding from the checkpoint screen's result, deleting from the context menu,
 * clearing after confirmation, or finishing a send) edits `list`, calls saveRound, and then sets a
 * new adapter on the ListView. The same list is stored in the application object for the map
 * screen and passed to SendRoundTask, which reports back through onSendProgress and
 * onSendFinished. When a send fails, the round is queued as pending and a retry service is
 * scheduled.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.Round;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.SendRoundTask;
import com.renvatro.android.vigicontrol.utils.SendRoundTaskListener;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SendRoundTaskListener so the SendRoundTask it starts can report progress and the
 * final outcome back to this activity.
 */
public class CreateRoundActivity extends RenvaTroActivity
                                                            implements SendRoundTaskListener
{
	private static final String TAG = "@-CreateRoundActivity";
    /**
     * Request code for CreateCheckpointActivity; onActivityResult builds a checkpoint only when
     * this code arrives together with RESULT_OK.
     */
    private static final int CHECKPOINT_REQUEST = 1000;

	private ListView listRound;
	/**
	 * Kept equal to list.size(): set from it after loading, reset to 0 on clear and after a send,
	 * incremented on add and decremented on delete; a new checkpoint gets number positionCount +
	 * 1.
	 */
	int positionCount = 0;
	private Button buttonAddCP, buttonViewInMap, buttonRound, buttonSendRound;
	/**
	 * The round being edited, in display order; the same object is also assigned to the
	 * application's roundPositions before the map screen opens.
	 */
	private ArrayList<RoundPosition> list;
	/**
	 * Within this class it is only assigned, in onActivityResult, to the checkpoint just added.
	 */
	RoundPosition newPosition;
	/**
	 * Name typed in the send dialog; onSendFinished uses the name handed back by the task instead.
	 */
	String roundName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		setContentView(R.layout.crear_ronda);
		findAndInitViews();
		setBackgroundImage();
	}

	@Override
	protected void findAndInitViews()
	{
        // Must run first, because it creates `list`, which positionCount and the adapter read
        // immediately afterwards.
        loadRound(); //reading last round

        positionCount = list.size();
		listRound = findViewById(R.id.listRound);
		// Enables the long-press context menu on rows, which onCreateContextMenu and
		// onContextItemSelected handle.
		registerForContextMenu(listRound);
		listRound.setAdapter(new RoundPositionAdapter(this, list));

		buttonViewInMap = findViewById(R.id.buttonViewInMap);
		buttonViewInMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// start activity
                RenvaTroApplication.getAppContext().roundPositions = list; //store round positions in state object
				final Intent intent = new Intent(CreateRoundActivity.this, ViewRoundInMapActivity.class);
				startActivity(intent);
			}
		});

		buttonSendRound = findViewById(R.id.buttonSendRound);
		buttonSendRound.setOnLongClickListener(new View.OnLongClickListener()
		{
			public boolean onLongClick(final View view)
			{
				final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(500);

				// An empty round only shows a toast and no name dialog, although the vibration has
				// already happened.
				if (list.size() == 0)
				{
                    Toast.makeText(CreateRoundActivity.this, getText(R.string.round_empty), Toast.LENGTH_LONG).show();
                    return false;
				}

				AlertDialog.Builder alert = new AlertDialog.Builder(CreateRoundActivity.this);
				alert.setMessage(getText(R.string.route_name));

				// The EditText is wrapped in a RelativeLayout so that its 20-pixel side margins
				// take effect inside the dialog.
				final EditText input = new EditText(CreateRoundActivity.this);
				RelativeLayout container = new RelativeLayout(CreateRoundActivity.this);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				container.setLayoutParams(rlp);
				RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				inputParams.setMargins(20, 0, 20, 0);
				input.setLayoutParams(inputParams);

				input.setInputType(InputType.TYPE_CLASS_TEXT);
				container.addView(input);

				alert.setView(container);

				alert.setPositiveButton(getText(R.string.aceptar),
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								roundName = input.getText().toString();
								// A name made only of whitespace is rejected; the dialog still
								// closes, so the user has to long-press send again.
								if (roundName.trim().equals(""))
								{
                                    Toast.makeText(CreateRoundActivity.this, getText(R.string.error_input_name), Toast.LENGTH_LONG).show();
									return;
								}

								LogRepository.addLog("SEND_ROUND CLICK");
                                showLoadingText(getResources().getText(R.string.creating_round).toString());

                                // Up to API 12 the plain execute() is used; on later versions the
                                // task is explicitly run on the thread-pool executor instead of
                                // AsyncTask's default serial one.
                                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) //up to 3.1
                                    new SendRoundTask(CreateRoundActivity.this, list, roundName, "", 0).execute();
								else
                                    new SendRoundTask(CreateRoundActivity.this, list, roundName, "", 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						});

				alert.setNegativeButton(getText(R.string.cancelar),
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								dialog.cancel();
							}
						});
				alert.show();

				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

		buttonRound = findViewById(R.id.buttonStartRound);
		buttonRound.setOnLongClickListener(new View.OnLongClickListener()
		{
			public boolean onLongClick(View view)
			{
				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(500);
				final AlertDialog.Builder builder = new AlertDialog.Builder(CreateRoundActivity.this);
				// Asks for confirmation before the whole round is discarded; the "no" button does
				// nothing beyond closing the dialog.
				builder.setMessage(R.string.confirm_delete_round);
				builder.setCancelable(false)
						.setNegativeButton(getResources().getString(R.string.no),
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
									}
								});
				builder.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.si),
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										// Resets the counter, empties the list, saves the empty
										// array and sets a fresh adapter, so both storage and the
										// screen show no checkpoints.
										positionCount = 0;
										list.clear();
										saveRound();
										listRound.setAdapter(new RoundPositionAdapter(CreateRoundActivity.this,
												list));
									}
								});
				final AlertDialog dialog = builder.create();
				dialog.show();

				return false;
			}
		});

		buttonAddCP = findViewById(R.id.buttonCreateCheckpoint);
		buttonAddCP.setOnLongClickListener(new View.OnLongClickListener()
		{
			public boolean onLongClick(final View v) {
				final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(500);
				final Intent createCheckpointIntent = new Intent(CreateRoundActivity.this,
						CreateCheckpointActivity.class);
				// The checkpoint data comes back in onActivityResult under CHECKPOINT_REQUEST.
				startActivityForResult(createCheckpointIntent, CHECKPOINT_REQUEST);
				return false;
			}

		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Only the round list gets the menu; its single item has id 0, which onContextItemSelected
		// treats as delete.
		if (v.getId() == R.id.listRound)
			menu.add(0, 0, 0, R.string.delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The cast holds because the context menu is registered only for the ListView, which
		// supplies AdapterContextMenuInfo.
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		if (item.getItemId() == 0)
		{
            int position = info.position;

            LogRepository.addLog("DELETED ROUND_CHECKPOINT " + position);
            // The row index is used directly as the list index, since the adapter is built from
            // this list.
            list.remove(position);

            //reset position numbers
            for (int i = 0; i < list.size(); i++)
                list.get(i).setPosition(i + 1);

            saveRound();

            // Keeps positionCount matching list.size(), so the next added checkpoint gets number
            // size + 1.
            positionCount--;
            listRound.setAdapter(new RoundPositionAdapter(CreateRoundActivity.this, list));
        }

		// Returns true for any item id, not only the delete item.
		return true;
	}

	@Override
	// Handles the result of a call to start the activity
	protected void onActivityResult(int queryId, int resultCode, Intent data)
	{
        // Re-applies the application's current language whenever any result returns, before the
        // request code is checked.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());

        // A cancelled result, or any other request code, adds nothing.
        if (queryId == CHECKPOINT_REQUEST && resultCode == RESULT_OK)
        {
            final RoundPosition position = new RoundPosition();

            // Each field is read from the extras by key; a missing string key yields null, a
            // missing double 0.0 and a missing int 0.
            position.setName(data.getExtras().getString("cpName"));
            position.setQrCode(data.getExtras().getString("qrCode"));
            position.setBeacon(data.getExtras().getString("beacon"));
            position.setNfc(data.getExtras().getString("nfc"));
            position.setManualCheckpointId(data.getExtras().getString("manual"));
            position.setLatitude(data.getExtras().getDouble("latitude"));
            position.setLongitude(data.getExtras().getDouble("longitude"));
            position.setAccuracy(data.getExtras().getInt("accuracy"));
            position.setPositionSource(data.getExtras().getString("positionSource"));

            position.setDate(new Date());
            // Appends after the existing ones: with 3 checkpoints, positionCount is 3 and the new
            // checkpoint gets number 4.
            position.setPosition(positionCount + 1);
            newPosition = position;

            positionCount++;
            list.add(position);

            String cp_data = " (Name:" + position.getName().toString() + ", QR: "
                             + position.getQrCode() + ", Beacon: "
                             + position.getBeacon() + ", NFC: "
                             + position.getNfc() + ", ManualCP: "
                             + position.getManualCheckpointId() + ")";
            String gps_data = " (Lat:" + position.getLatitude()
                              + ", Long:" + position.getLongitude()
                              + ", Acur:" + position.getAccuracy()
                              + ", Src:" + position.getPositionSource() + ")";
            // Single quotes in the checkpoint text are doubled before logging; the GPS part is not
            // escaped.
            LogRepository.addLog("ADDED ROUND_CHECKPOINT " + gps_data + " " + cp_data.replace("'", "''"));
            saveRound();

            listRound.setAdapter(new RoundPositionAdapter(CreateRoundActivity.this, list));
            // Scrolls to the newly appended last row.
            listRound.setSelection(listRound.getCount() - 1);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void loadRound() {
		// Defaults to "[]", so on first use the round starts empty.
		final String localRound = getSharedPreferences(AppParams.LOCAL_ROUND_PREFERENCES_NAME, MODE_PRIVATE)
				.getString("round", "[]");

		// A fresh list replaces any previous one.
		list = new ArrayList<RoundPosition>();
        RoundPosition entity;

		// Every key is required: a JSONException on any element stops parsing and keeps the
		// checkpoints added before it, and text that is not a valid JSON array leaves the list
		// empty.
		try {
			JSONArray jsonArray = new JSONArray(localRound);
			for (int i = 0; i < jsonArray.length(); i++) {
                entity = new RoundPosition();
                // The date is stored as epoch milliseconds by saveRound.
                entity.setDate(new Date(jsonArray.getJSONObject(i).getLong("date")));
                entity.setPosition(jsonArray.getJSONObject(i).getInt("positionNumber"));
                entity.setLatitude(jsonArray.getJSONObject(i).getDouble("latitude"));
                entity.setLongitude(jsonArray.getJSONObject(i).getDouble("longitude"));
                entity.setAccuracy(jsonArray.getJSONObject(i).getInt("accuracy"));
                entity.setPositionSource(jsonArray.getJSONObject(i).getString("method"));
                entity.setBeacon(jsonArray.getJSONObject(i).getString("beacon"));
                entity.setQrCode(jsonArray.getJSONObject(i).getString("qr"));
                entity.setManualCheckpointId(jsonArray.getJSONObject(i).getString("manual"));
                entity.setNfc(jsonArray.getJSONObject(i).getString("nfc"));
                entity.setName(jsonArray.getJSONObject(i).getString("name"));
                list.add(entity);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void saveRound() {
		// Rebuilds the whole array from `list` on every call and overwrites the "round" key, using
		// the same keys loadRound reads.
		final JSONArray jsonArray = new JSONArray();

		for (int i = 0; i < list.size(); i++) {
			final JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("date", list.get(i).getDate().getTime());
				jsonObject.put("positionNumber", list.get(i).getPosition());
				jsonObject.put("latitude", list.get(i).getLatitude());
				jsonObject.put("longitude", list.get(i).getLongitude());
				jsonObject.put("accuracy", list.get(i).getAccuracy());
				jsonObject.put("method", list.get(i).getPositionSource());
				jsonObject.put("beacon", list.get(i).getBeacon());
				jsonObject.put("qr", list.get(i).getQrCode());
				jsonObject.put("manual", list.get(i).getManualCheckpointId());
				jsonObject.put("nfc", list.get(i).getNfc());
				jsonObject.put("name", list.get(i).getName());
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
			}
		}

		final SharedPreferences localRoundSP = getSharedPreferences(AppParams.LOCAL_ROUND_PREFERENCES_NAME, MODE_PRIVATE);
		final SharedPreferences.Editor editor = localRoundSP.edit();
		editor.putString("round", jsonArray.toString());
		// commit() writes synchronously, so the stored round is up to date when the method
		// returns.
		editor.commit();
	}

    /**
     * Called by the send task with its outcome, the round id and the index of the next position
     * still to send. On success it only logs and shows a toast. On failure it packages the name,
     * id, list and index into a Round, queues it in the application and schedules the
     * pending-rounds service.
     */
    @Override
    public void onSendFinished(boolean ok, String id, String name, int index)
    {
        hideLoading();

        if (ok)
        {
            LogRepository.addLog("SEND_ROUND SEND OK. NAME: " + name.replace("'", "''"));
            Toast.makeText(CreateRoundActivity.this, getText(R.string.round_sent_ok), Toast.LENGTH_LONG).show();
        }
        else
        {
            LogRepository.addLog("SEND_ROUND SEND FAILED. NAME: " + name.replace("'", "''"));
            Round r = new Round();
            r.setName(name);
            r.setId(id);
            r.setPositions(list);
            r.setNextPositionToSend(index); //next position to send

            Toast.makeText(CreateRoundActivity.this, getText(R.string.round_sent_error), Toast.LENGTH_LONG).show();
            RenvaTroApplication.getAppContext().addPendingRoundToSend(r);
            RenvaTroApplication.getAppContext().scheduleSendPendingRoundsService();

        }
        // The round is cleared in both outcomes and the empty state is saved, so the next round
        // starts from scratch.
        positionCount = 0;
        list.clear();
        saveRound();
        listRound.setAdapter(new RoundPositionAdapter(CreateRoundActivity.this, list));
    }

    @Override
    public void onSendProgress(int step)
    {
        // Builds the progress text from the step and list.size(): for step 3 of a 10-checkpoint
        // round it reads "<creating_cp>: 3 <of> 10".
        showLoadingText(getResources().getText(R.string.creating_cp).toString()+ ": " + step + " " + getResources().getText(R.string.of).toString() + " " + list.size());
    }
}
