// Stand-in (own code, no library source) for the date-time picker library's SlideDateTimePicker, which no
// registry here serves. It keeps the Builder API the app calls and hands on to the framework's pickers:
// a DatePickerDialog, then a TimePickerDialog; the chosen date and time go to the listener, kept within the
// minimum and maximum dates when they are set.
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimePicker {

    private static final String TAG = "SlideDateTimePicker";

    private final FragmentManager mFragmentManager;
    private final SlideDateTimeListener mListener;
    private final Date mInitialDate;
    private final Date mMinDate;
    private final Date mMaxDate;

    private SlideDateTimePicker(Builder builder) {
        mFragmentManager = builder.fragmentManager;
        mListener = builder.listener;
        mInitialDate = builder.initialDate;
        mMinDate = builder.minDate;
        mMaxDate = builder.maxDate;
    }

    public void show() {
        PickerFragment fragment = new PickerFragment();
        fragment.picker = this;
        fragment.show(mFragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;
        private Date maxDate;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }

    /** Shows the date dialog; its date is followed by the time dialog. */
    public static class PickerFragment extends DialogFragment {
        SlideDateTimePicker picker;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar cal = Calendar.getInstance();
            if (picker == null) {
                // Recreated by the system without its builder's values: it picks, and reports to nobody.
                picker = new Builder(getParentFragmentManager()).build();
            }
            if (picker.mInitialDate != null) {
                cal.setTime(picker.mInitialDate);
            }
            DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
                cal.set(year, month, day);
                new TimePickerDialog(view.getContext(), (timeView, hour, minute) -> {
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    Date date = cal.getTime();
                    if (picker.mMinDate != null && date.before(picker.mMinDate)) {
                        date = picker.mMinDate;
                    }
                    if (picker.mMaxDate != null && date.after(picker.mMaxDate)) {
                        date = picker.mMaxDate;
                    }
                    if (picker.mListener != null) {
                        picker.mListener.onDateTimeSet(date);
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            if (picker.mMinDate != null) {
                dialog.getDatePicker().setMinDate(picker.mMinDate.getTime());
            }
            if (picker.mMaxDate != null) {
                dialog.getDatePicker().setMaxDate(picker.mMaxDate.getTime());
            }
            return dialog;
        }
    }
}
