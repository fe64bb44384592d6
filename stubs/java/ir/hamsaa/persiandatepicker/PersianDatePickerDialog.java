// Stand-in for Persian-Date-Picker-Dialog's ir.hamsaa.persiandatepicker.PersianDatePickerDialog (JitPack only):
// a dialog (or bottom sheet) with year, month and day wheels in the Persian calendar.
package ir.hamsaa.persiandatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {
    /**
     * Latin spellings of the month names, where the library's month wheel shows them in Persian
     * script.
     */
    private static final String[] MONTHS = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};
    private final Context context;
    private PersianCalendar initDate = new PersianCalendar();
    private boolean forceInitDate;
    private boolean todayButtonVisible;
    private boolean showInBottomSheet;
    private int minYear = -1;
    private int maxYear = -1;
    private Listener listener;
    private Dialog dialog;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    /** The date the wheels open on; unless forced, a date outside the year range opens on the nearest year. */
    public PersianDatePickerDialog setInitDate(PersianCalendar date, boolean force) {
        initDate = date;
        forceInitDate = force;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean bottomSheet) {
        showInBottomSheet = bottomSheet;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        int year = initDate.getPersianYear();
        int min = minYear > 0 ? minYear : year - 100;
        int max = maxYear > 0 ? maxYear : year + 100;
        if (forceInitDate) {
            min = Math.min(min, year);
            max = Math.max(max, year);
        } else {
            year = Math.max(min, Math.min(max, year));
        }
        NumberPicker yearPicker = picker(min, max, year);
        NumberPicker monthPicker = picker(1, 12, initDate.getPersianMonth());
        monthPicker.setDisplayedValues(MONTHS);
        NumberPicker dayPicker = picker(1, PersianCalendar.daysInMonth(year, initDate.getPersianMonth()),
                initDate.getPersianDay());
        NumberPicker.OnValueChangeListener fitDays = (p, oldValue, newValue) ->
                dayPicker.setMaxValue(PersianCalendar.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        wheels.addView(dayPicker);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(buttons);

        dialog = showInBottomSheet ? new BottomSheetDialog(context) : new Dialog(context);
        dialog.setContentView(root);
        final boolean[] selected = {false};
        if (todayButtonVisible) {
            buttons.addView(button("Today", () -> {
                PersianCalendar today = new PersianCalendar();
                yearPicker.setValue(today.getPersianYear());
                monthPicker.setValue(today.getPersianMonth());
                fitDays.onValueChange(monthPicker, 0, 0);
                dayPicker.setValue(today.getPersianDay());
            }));
        }
        buttons.addView(button(context.getString(android.R.string.cancel), dialog::dismiss));
        buttons.addView(button(context.getString(android.R.string.ok), () -> {
            PersianCalendar picked = new PersianCalendar();
            picked.setPersianDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
            selected[0] = true;
            dialog.dismiss();
            if (listener != null) listener.onDateSelected(picked);
        }));
        dialog.setOnDismissListener(d -> {
            if (!selected[0] && listener != null) listener.onDismissed();
        });
        dialog.show();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private Button button(String text, Runnable onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> onClick.run());
        return button;
    }
}
