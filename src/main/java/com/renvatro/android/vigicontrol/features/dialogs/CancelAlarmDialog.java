package com.renvatro.android.vigicontrol.features.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.CancelAlarmBinding;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;

/**
 * Last chance to cancel an alarm: counts down the application's alarm timer (milliseconds) and
 * shows the seconds left. Cancel stops the countdown and closes the dialog, so nothing is sent.
 * When the countdown reaches zero the dialog closes and the listener gets the alarm type.
 */
public class CancelAlarmDialog extends Dialog {

    private final String mAlarm;
    private final String mCancelCode;
    private final DialogListener mListener;
    private CountDownTimer mCountDownTimer;
    private CancelAlarmBinding binding;

    public CancelAlarmDialog(Context context, String alarm, String cancelCode, DialogListener listener) {
        super(context);
        mAlarm = alarm;
        mCancelCode = cancelCode;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CancelAlarmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the cancel button closes it; a back press or an outside touch would leave the
        // countdown running unseen.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.labelTitle.setText(mAlarm);
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogRepository.addLog(mAlarm + "| CANCEL ALARM: " + mCancelCode);
                dismiss();
            }
        });

        int timer = RenvaTroApplication.getAppContext().getTimer();
        binding.labelTimer.setText(String.valueOf(seconds(timer)));
        mCountDownTimer = new CountDownTimer(timer, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.labelTimer.setText(String.valueOf(seconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                binding.labelTimer.setText("0");
                dismiss();
                mListener.onFinished(mAlarm);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Runs on every dismiss, including one by the hosting activity going away, so a closed dialog
     * never fires the alarm.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Whole seconds left, rounded up: 4100 ms shows 5, 4000 ms shows 4.
     */
    private static long seconds(long millis) {
        return (millis + 999) / 1000;
    }
}
