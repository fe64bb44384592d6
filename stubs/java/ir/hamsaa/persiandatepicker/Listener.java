// Stand-in for Persian-Date-Picker-Dialog's ir.hamsaa.persiandatepicker.Listener (JitPack only).
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {
    /** The date the user confirmed. */
    void onDateSelected(PersianCalendar persianCalendar);

    /** The dialog closed without a date. */
    void onDismissed();
}
