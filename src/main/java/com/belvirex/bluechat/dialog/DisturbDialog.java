/*
 * Lets the user edit and switch a do-not-disturb window whose start and end times are stored on
 * the current user from App. When the dialog opens, the four stored hour and minute fields are
 * shown in two labels. Tapping a label opens a 24-hour time picker seeded with the stored pair,
 * and a chosen time is written back, saved and shown again. The On and Off buttons set the flag,
 * save and close, and every call to dismiss notifies the listener given to the constructor.
 */
package com.belvirex.bluechat.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.databinding.DisturbDialogBinding;

public class DisturbDialog extends Dialog {

    private DisturbDialogBinding  binding;
    /**
     * Invoked from dismiss without a null check, so callers must pass a listener.
     */
    private final DismissDialogListener dismissDialogListener;

    public DisturbDialog(@NonNull Context context, DismissDialogListener dismissDialogListener) {
        super(context);
        this.dismissDialogListener=dismissDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView, and the transparent background
        // leaves only the inflated layout drawn, without the window's default background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.disturb_dialog, null, false);
        setContentView(binding.getRoot());

        // Labels are filled before listeners are attached, so they show the stored times as soon
        // as the dialog appears.
        updateTimeText();

        initListeners();
    }

    private void initListeners() {

        binding.tvFrom.setOnClickListener(v -> onTvFromClicked());
        binding.tvTill.setOnClickListener(v -> onTvTillClicked());
        binding.buttonOn.setOnClickListener(v -> onButtonOnClicked());
        binding.buttonOff.setOnClickListener(v -> onButtonOffClicked());
    }

    /**
     * Reads the stored times on every call instead of caching them, so it shows whatever the
     * pickers last saved. Example: hour 7 and minute 5 give "07 : 05", and hour 21 and minute 30
     * give "21 : 30".
     */
    private void updateTimeText() {

        int fromMin = App.getCurrentUser().getDontDisturberFromMin();
        int fromHour = App.getCurrentUser().getDontDisturberFromHour();
        int tillMin = App.getCurrentUser().getDontDisturberTillMin();
        int tillHour = App.getCurrentUser().getDontDisturberTillHour();

        // Values below 10 are shown with a leading zero
        binding.tvFrom.setText((fromHour<10?("0"+fromHour):fromHour) + " : " + (fromMin<10?("0"+fromMin):fromMin));
        binding.tvTill.setText((tillHour<10?("0"+tillHour):tillHour) + " : " + (tillMin<10?("0"+tillMin):tillMin));
    }

    private void onTvFromClicked() {

        int hour = App.getCurrentUser().getDontDisturberFromHour();
        int min = App.getCurrentUser().getDontDisturberFromMin();

        // The final true makes the picker 24-hour, so hourOfDay arrives in 0..23, matching the
        // stored fields. Both fields are set before a single save.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePicker, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                App.getCurrentUser().setDontDisturberFromHour(hourOfDay);
                App.getCurrentUser().setDontDisturberFromMin(minute);
                App.getCurrentUser().save();

                updateTimeText();
            }
        }, hour, min, true);
        timePickerDialog.show();

        // Buttons are looked up only after show(), because an AlertDialog creates its buttons
        // during show and getButton returns null before that.
        timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(R.color.black));
        timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(R.color.black));
    }

    /**
     * Same flow as onTvFromClicked, but it reads and writes only the till fields, so the two ends
     * of the window are edited separately.
     */
    private void onTvTillClicked() {

        int hour = App.getCurrentUser().getDontDisturberTillHour();
        int min = App.getCurrentUser().getDontDisturberTillMin();

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePicker, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                App.getCurrentUser().setDontDisturberTillHour(hourOfDay);
                App.getCurrentUser().setDontDisturberTillMin(minute);
                App.getCurrentUser().save();

                updateTimeText();
            }
        }, hour, min, true);
        timePickerDialog.show();

        timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(R.color.black));
        timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(R.color.black));
    }

    /**
     * Only the flag changes and the stored times stay as they are; dismiss then notifies the
     * listener.
     */
    private void onButtonOnClicked() {

        App.getCurrentUser().setDontDisturbed(true);
        App.getCurrentUser().save();
        dismiss();
    }

    private void onButtonOffClicked() {

        App.getCurrentUser().setDontDisturbed(false);
        App.getCurrentUser().save();
        dismiss();
    }

    @Override
    public void dismiss() {
        dismissDialogListener.onDismissDialog();
        super.dismiss();
    }

    /**
     * The callback carries no result, so any change has to be read back from the saved user.
     */
    public interface DismissDialogListener {
        void onDismissDialog();
    }
}
