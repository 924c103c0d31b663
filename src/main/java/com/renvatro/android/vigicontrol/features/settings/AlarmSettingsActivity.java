/*
 * Alarm settings are kept by the application object and in shared preferences. The timer is stored
 * in milliseconds but shown in whole seconds on the seek bar and its label. Moving the seek bar
 * only updates the label, and onBackPressed writes the whole configuration.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import java.util.ArrayList;

/**
 * Edits the alarm timer, the background flag and the SMS flag. SMS and background are saved on
 * toggle; all are saved on back.
 */
public class AlarmSettingsActivity extends RenvaTroActivity
{
	public static final String TAG = "@-AlarmSettingsActivity";
	ArrayList<String> ringTonesNames = new ArrayList<>();
	private TextView labelTime;
	private SeekBar seekBarTimer;
	private CheckBox checkBackground;
	private AppCompatCheckBox mAppCompatCheckBox;
	private boolean spinnerFirstRun = true;
	private CheckBox checkManAlive;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_alarm_settings);
		setBackgroundImage();
		findAndInitViews();
	}

	@Override
	protected void findAndInitViews()
	{
		labelTime = findViewById(R.id.labelTime);
		seekBarTimer = findViewById(R.id.seekBarTimer);
		mAppCompatCheckBox = findViewById(R.id.act_alarmset_checkbox_sms);
		checkBackground = findViewById(R.id.checkBackground);

		// Each widget gets its stored value before its listener is attached, so loading the values
		// neither saves them again nor prompts for permission.
		mAppCompatCheckBox.setChecked(SharedPreferencesRepository.getSmsEnabled());

		// Integer division drops the leftover milliseconds: a stored 30500 shows as 30 and is
		// saved back as 30000 on back.
		seekBarTimer.setProgress(RenvaTroApplication.getAppContext().getTimer() / 1000);
		labelTime.setText(String.valueOf(RenvaTroApplication.getAppContext().getTimer() / 1000));

		seekBarTimer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar arg0)
			{
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0)
			{
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2)
			{
				// Only the label changes here; the timer is not stored until back is pressed.
				labelTime.setText(String.valueOf(progress));
			}
		});

		mAppCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The flag is saved before the permission prompt, so it stays on even if the
				// permission is then refused.
				SharedPreferencesRepository.setSmsEnabled(isChecked);
				// The SMS fallback sends from the device, which needs the guard's leave.
				if (isChecked && ContextCompat.checkSelfPermission(AlarmSettingsActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
					ActivityCompat.requestPermissions(AlarmSettingsActivity.this, new String[]{Manifest.permission.SEND_SMS}, 1);
			}
		});

		// Only the value 1 counts as on; any other value leaves the box unchecked.
		if (RenvaTroApplication.getAppContext().getBackground() == 1)
		{
			checkBackground.setChecked(true);
		}
		else
		{
			checkBackground.setChecked(false);
		}

		checkBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1)
			{
				RenvaTroApplication.getAppContext().setBackground(arg1 ? 1 : 0);
			}
		});

	}

	@Override
	public void onBackPressed()
	{
		// Read from the box, which already matches what the toggle listener stored.
		boolean background = checkBackground.isChecked();

		// Converts seconds back to milliseconds, e.g. progress 45 is stored as 45000. Leaving by
		// any route other than back discards the timer change.
		RenvaTroApplication.getAppContext().setAlarmConfiguration("", seekBarTimer.getProgress() * 1000, background ? 1 : 0, 1);

		super.onBackPressed();
	}
}
