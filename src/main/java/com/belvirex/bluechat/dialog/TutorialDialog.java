/*
 * Shows a looping tutorial video with close, cancel and OK controls; from API 26 the video takes
 * no audio focus. Close and cancel only dismiss the dialog. OK first calls the permission listener
 * given to the constructor and then closes the dialog if it is still showing.
 */
package com.belvirex.bluechat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.databinding.TutorialDialogBinding;

public class TutorialDialog extends Dialog {

    private TutorialDialogBinding binding;
    /**
     * Used only by the OK button, and without a null check.
     */
    private OnPermissionListener permissionListener;
    private AppCompatActivity activity;

    public TutorialDialog(Context context, OnPermissionListener permissionListener, AppCompatActivity activity) {
        super(context);
        this.permissionListener=permissionListener;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tutorial_dialog, null, false);
        setContentView(binding.getRoot());

        initVideo();
    }

    private void initVideo() {

        // Builds an android.resource URI for the raw resource named tutorial_video in this app's
        // package.
        Uri videoUri = Uri.parse("android.resource://" + App.getContext().getPackageName() + "/raw/tutorial_video");
        // Play the hint video without taking audio focus
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // VideoView.setAudioFocusRequest exists only from API 26, hence the version check;
            // older versions keep the default focus behaviour.
            binding.vvHint.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
        binding.vvHint.setVideoURI(videoUri);
        binding.vvHint.setVisibility(View.VISIBLE);
        // Playback begins once the video is prepared, and looping is switched on in the prepared
        // callback, so the clip repeats after it first ends.
        binding.vvHint.start();
        binding.vvHint.setOnPreparedListener(mp -> {
            mp.setLooping(true);
        });

        binding.ibClose.setOnClickListener(v -> this.onCloseClick(v));
        binding.buttonCancel.setOnClickListener(v -> this.onCloseClick(v));
        binding.buttonOk.setOnClickListener(v -> this.onOkClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * The listener runs first, and the isShowing check avoids a second dismiss if that call
     * already closed the dialog.
     */
    private void onOkClick(View view) {

        permissionListener.onClickPermission();

        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnPermissionListener {
        void onClickPermission();
    }
}
