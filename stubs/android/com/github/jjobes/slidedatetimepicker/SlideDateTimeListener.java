// Stand-in (own code, no library source) for the date-time picker library's SlideDateTimeListener, which no
// registry here serves: the callback SlideDateTimePicker (stand-in beside it) calls with the picked date.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);
}
