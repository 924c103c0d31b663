/*
 * Lets the guard record an unlock pattern and choose two sounds, storing each choice where the
 * rest of the app reads it. The pattern screen and each sound picker are started for a result with
 * their own request code, and onActivityResult routes the returned data by that code, then
 * refreshes both spinners. manAliveSound and roundSound rebuild the sound URI from storage on
 * every call, so the spinner titles, the picker's preselection and the play buttons all use the
 * same stored value. At most one Ringtone is held in mPlaying; it is stopped when another sound
 * plays or when the screen is destroyed.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.SeguridadBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import java.util.Collections;
import java.util.Locale;

import haibison.android.lockpattern.LockPatternActivity;

/**
 * Security settings: the unlock pattern asked before a man-alive signal, and the sounds of the
 * man-alive window and of the round reminders. A tap on a sound opens the system sound picker;
 * the play button plays the chosen sound.
 */
public class SeguridadActivity extends RenvaTroActivity {

    /**
     * Request codes that onActivityResult uses to tell the pattern result from the two sound
     * picks, so they must stay distinct.
     */
    private static final int REQ_CREATE_PATTERN = 1;
    private static final int REQ_MAN_ALIVE_SOUND = 2;
    private static final int REQ_ROUND_SOUND = 3;

    private SeguridadBinding binding;
    /**
     * Ringtone started by the last tap on a play button, kept so it can be stopped later; null
     * before any play or when the last lookup returned none.
     */
    private Ringtone mPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SeguridadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        // The pattern screen returns the drawn pattern as a char array under EXTRA_PATTERN, which
        // onActivityResult reads.
        binding.buttonPattern.setOnClickListener(v -> startActivityForResult(new Intent(
                LockPatternActivity.ACTION_CREATE_PATTERN, null, this, LockPatternActivity.class), REQ_CREATE_PATTERN));
        // The separate audio button is hidden; a sound is chosen by tapping its spinner.
        binding.buttonSelectAudio.setVisibility(View.GONE);
        openPickerOnTap(binding.spinnerHombreVivo, REQ_MAN_ALIVE_SOUND);
        openPickerOnTap(binding.spinnerRonda, REQ_ROUND_SOUND);
        binding.ibPlayManAlive.setOnClickListener(v -> play(manAliveSound()));
        binding.ibPlayRonda.setOnClickListener(v -> play(roundSound()));
        // Fills both spinners with the current titles at start; onActivityResult calls showSounds
        // again after each pick.
        showSounds();
    }

    /**
     * The man-alive sound as ManAliveWrapper plays it: a raw resource of the app or a sound URI.
     */
    private Uri manAliveSound() {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // When the sound is marked custom, the stored string is parsed as a full URI; otherwise it
        // is taken as a raw resource name.
        if (app.isManAliveRingtoneCustom()) {
            return Uri.parse(app.getManAliveRingtone());
        }
        return rawSound(app.getManAliveRingtone());
    }

    /**
     * The round sound as AlarmReceiver plays it; unset, the device's notification sound.
     */
    private Uri roundSound() {
        String sound = SharedPreferencesRepository.getRingtoneRonda();
        // An empty stored value means no round sound has been chosen yet.
        if (sound.isEmpty()) {
            return Settings.System.DEFAULT_NOTIFICATION_URI;
        }
        if (sound.startsWith("content")) {
            return Uri.parse(sound);
        }
        return rawSound(sound);
    }

    private Uri rawSound(String name) {
        // The name is lowercased with the default locale, so a stored "Alarm" and "alarm" address
        // the same raw file.
        return Uri.parse("android.resource://" + getPackageName() + "/raw/" + name.toLowerCase(Locale.getDefault()));
    }

    private void showSounds() {
        showSound(binding.spinnerHombreVivo, manAliveSound());
        showSound(binding.spinnerRonda, roundSound());
    }

    private void showSound(Spinner spinner, Uri sound) {
        // The URI text is the fallback title when no ringtone title can be read.
        String title = sound.toString();
        // getRingtone can return null for a URI it cannot open, and calling getTitle on that null
        // throws; the catch covers this as a RuntimeException.
        try {
            title = RingtoneManager.getRingtone(this, sound).getTitle(this);
        } catch (RuntimeException e) {
            LogRepository.addLog("Sound without title: " + sound);
        }
        // A single-item adapter turns the spinner into a label for the current sound, with nothing
        // else to select.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Collections.singletonList(title)));
    }

    private void openPickerOnTap(Spinner spinner, final int requestCode) {
        spinner.setOnTouchListener((v, event) -> {
            // Only the finger-up event opens the picker, so one tap opens it once rather than on
            // both down and up.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent picker = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                // TYPE_ALL lists ringtones, notifications and alarms together, and the silent
                // entry is not offered.
                picker.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
                picker.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                // The current sound is passed in so the picker opens with it already marked.
                picker.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        requestCode == REQ_MAN_ALIVE_SOUND ? manAliveSound() : roundSound());
                startActivityForResult(picker, requestCode);
            }
            // The picker replaces the spinner's own list.
            return true;
        });
    }

    private void play(Uri sound) {
        // The previous sound is stopped first so that two sounds do not play over each other.
        if (mPlaying != null) {
            mPlaying.stop();
        }
        // getRingtone may return null, hence the check before play.
        mPlaying = RingtoneManager.getRingtone(this, sound);
        if (mPlaying != null) {
            mPlaying.play();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_CREATE_PATTERN) {
            RenvaTroApplication.getAppContext().setManAliveUnlockPattern(data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN));
            LogRepository.addLog("MAN_ALIVE unlock pattern set");
            return;
        }
        // Both sound requests return the chosen URI under EXTRA_RINGTONE_PICKED_URI.
        Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        if (picked == null) {
            return;
        }
        if (requestCode == REQ_MAN_ALIVE_SOUND) {
            // The second argument is true here, and manAliveSound parses the stored value as a URI
            // whenever isManAliveRingtoneCustom reports true.
            RenvaTroApplication.getAppContext().setManAliveRingtone(picked.toString(), true);
        } else if (requestCode == REQ_ROUND_SOUND) {
            // Stored as URI text; roundSound parses it back as a URI only if it starts with
            // "content", and otherwise treats it as a raw name.
            SharedPreferencesRepository.setRingtoneRonda(picked.toString());
        }
        // Refreshes both spinners so the new title appears.
        showSounds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any sound still playing so that it does not outlive the screen.
        if (mPlaying != null) {
            mPlaying.stop();
        }
    }
}
