/*
 * Shows a status card for the connection flow and, until the user has rated, a five-star rating
 * row. The mode passed in picks the title, icon, header colour and which of the support card and
 * rating row are visible. init then hides parts for subscribers, for users who have already rated
 * and when a companion app is installed. A star tap redraws the row and schedules makeRate after a
 * short delay; makeRate opens the store page or a support e-mail, marks the user as rated and
 * closes the dialog. Any pending rating is dropped when the dialog stops.
 */
package com.belvirex.bluechat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.databinding.MainDialogBinding;
import com.belvirex.bluechat.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MainDialog extends Dialog {

    /**
     * Any mode value not listed here falls into the default branch of initViews.
     */
    public final static int MODE_DEFAULT = 0;
    public final static int MODE_CONNECT_FAILED = 3;
    public final static int MODE_CONNECT_SUCCESS = 1;
    public final static int MODE_CONNECT_PROGRESS = 2;

    private final int mode;
    private MainDialogBinding binding;
    /**
     * Starting at 4 lights four of the five stars before any tap.
     */
    private int currentRate = 4;
    /**
     * Filled only when the user has not rated yet. It holds the five star views in order, so index
     * i stands for a rating of i + 1.
     */
    private List<ImageView> starList;
    // One pending rating at a time: a new star click or closing the dialog drops the earlier one.
    private final Runnable rateRunnable = this::makeRate;

    public MainDialog(@NonNull Context context, int mode) {
        super(context);
        this.mode=mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.main_dialog, null, false);
        setContentView(binding.getRoot());

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide gives a dialog 972 pixels wide, and the cast drops
        // any fraction.
        int width = (int)(metrics.widthPixels * 0.9);

        // Width is fixed at 90% of the screen, while the height still follows the content.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        init();
    }

    private void init() {

        // initViews runs first, so the checks below can override the visibility it set for the
        // rating row.
        initViews();

        if (!App.getCurrentUser().isAlreadyRate()) {
            initStarList();
        } else {
            binding.llRateUs.setVisibility(View.GONE);
        }

        // Subscribers see none of the VIP block, its button or the companion-app button.
        if (BillingHelper.isSubscriber()) {
            binding.flVip.setVisibility(View.GONE);
            binding.buttonVip.setVisibility(View.GONE);
            binding.ibFindwatch.setVisibility(View.GONE);
        }

        // The companion-app button is also hidden when that package is already on the device.
        if (Utils.isPackageInstalled("com.bluetooth.finding.watch.phone.smart", getContext().getPackageManager())) {
            binding.ibFindwatch.setVisibility(View.GONE);
        }

        binding.ibFindwatch.setOnClickListener(v -> {
            // If the store link cannot be opened, for example because no app handles it, the error
            // is ignored and the dialog stays open.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bluetooth.finding.watch.phone.smart"));
                getContext().startActivity(intent);
            } catch (Exception e) {
            }
        });
    }

    private void initViews() {
        switch (mode) {
            // The default branch covers MODE_DEFAULT and every unlisted mode; the order of the
            // cases does not matter because each one ends in break.
            default:
                binding.tvTitle.setText(getContext().getString(R.string.need_subscribe));
                binding.tvDescription.setText("");
                binding.ivIcon.setImageResource(R.drawable.sw5p_goodsmile);
                binding.cvSupport.setVisibility(View.GONE);
                binding.llRateUs.setVisibility(View.VISIBLE);

                // setTint recolours the header background drawable, so each mode paints its own
                // header colour.
                binding.llTopBg.getBackground().setTint(Color.parseColor("#34C61E"));
                break;
            // Failure is the only mode that shows a description and hides the rating row, while
            // progress shows both the support card and the rating row.
            case MODE_CONNECT_FAILED:
                binding.tvTitle.setText(getContext().getString(R.string.failed_connection));
                binding.tvDescription.setText(getContext().getString(R.string.please_read_the_instruction_to_be_sure_your_actions_are_right));
                binding.cvSupport.setVisibility(View.VISIBLE);
                binding.ivIcon.setImageResource(R.drawable.sw5p_badsmile);
                binding.llRateUs.setVisibility(View.GONE);

                binding.llTopBg.getBackground().setTint(Color.parseColor("#FB5C05"));
                break;
            case MODE_CONNECT_PROGRESS:
                binding.tvTitle.setText(getContext().getString(R.string.connecting));
                binding.tvDescription.setText("");
                binding.cvSupport.setVisibility(View.VISIBLE);
                binding.ivIcon.setImageResource(R.drawable.sw5p_goodsmile);
                binding.llRateUs.setVisibility(View.VISIBLE);

                binding.llTopBg.getBackground().setTint(Color.parseColor("#FCAC03"));
                break;
            case MODE_CONNECT_SUCCESS:
                binding.tvTitle.setText(getContext().getString(R.string.connected_succesfully));
                binding.tvDescription.setText("");
                binding.cvSupport.setVisibility(View.GONE);
                binding.ivIcon.setImageResource(R.drawable.sw5p_goodsmile);
                binding.llRateUs.setVisibility(View.VISIBLE);

                binding.llTopBg.getBackground().setTint(Color.parseColor("#34C61E"));
                break;
        }

        // Listeners are attached in every mode, including those for stars in a rating row that is
        // hidden.
        initListeners();
    }

    private void initStarList() {

        starList = new ArrayList<>();

        starList.add(binding.ivStar1);
        starList.add(binding.ivStar2);
        starList.add(binding.ivStar3);
        starList.add(binding.ivStar4);
        starList.add(binding.ivStar5);

        redrawStars();
    }

    /**
     * Lights the stars whose index is below currentRate. With 3, indices 0 to 2 get the coloured
     * image and indices 3 to 4 the grey one.
     */
    private void redrawStars() {

        for (int i=0; i<starList.size(); i++) {
            if (i<currentRate) {
                starList.get(i).setImageResource(R.drawable.star_rating);
            } else {
                starList.get(i).setImageResource(R.drawable.star_rating_grey);
            }
        }
    }

    private void initListeners() {

        binding.buttonVip.setOnClickListener(v -> BillingHelper.makePurchase(getContext()));

        binding.ivStar1.setOnClickListener(v -> onStarClicked(v));
        binding.ivStar2.setOnClickListener(v -> onStarClicked(v));
        binding.ivStar3.setOnClickListener(v -> onStarClicked(v));
        binding.ivStar4.setOnClickListener(v -> onStarClicked(v));
        binding.ivStar5.setOnClickListener(v -> onStarClicked(v));

        binding.ibClose.setOnClickListener(v -> dismiss());
        binding.cvSupport.setOnClickListener(v -> onSupportClicked());
    }

    private void onStarClicked(View view) {

        // Maps the tapped view's id to a rating from 1 to 5; an id outside the five cases leaves
        // the rating unchanged.
        switch (view.getId()) {
            case R.id.ivStar1:
                currentRate = 1;
                break;
            case R.id.ivStar2:
                currentRate = 2;
                break;
            case R.id.ivStar3:
                currentRate = 3;
                break;
            case R.id.ivStar4:
                currentRate = 4;
                break;
            case R.id.ivStar5:
                currentRate = 5;
                break;
        }

        redrawStars();

        // Let the user see the selected stars before leaving the dialog
        App.getUIHandler().removeCallbacks(rateRunnable);
        // Each tap restarts the 500 ms wait, so several quick taps end in a single makeRate that
        // uses the last rating.
        App.getUIHandler().postDelayed(rateRunnable, 500);
    }

    @Override
    protected void onStop() {
        // The pending rating is removed before the dialog stops, so makeRate does not run after
        // that.
        App.getUIHandler().removeCallbacks(rateRunnable);
        super.onStop();
    }

    private void onSupportClicked() {

        // The chooser lets the user pick a mail app. If starting it fails, the error is swallowed
        // and the dialog still closes.
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_TEXT, getContext().getResources().getString(R.string.report));
            getContext().startActivity(Intent.createChooser(emailIntent, "Send Email via"));
        } catch (Exception e) {
        }

        dismiss();
    }

    /**
     * Runs on the UI handler 500 ms after the last star tap. Example: a rating of 4 or 5 opens
     * this app's store listing, while 1 to 3 opens the same support e-mail as the support card.
     */
    private void makeRate() {

        // High ratings go to the store page, low ones to a support e-mail
        if (currentRate>=4) {
            String url = "https://play.google.com/store/apps/details?id=" + App.getContext().getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            getContext().startActivity(i);
        } else {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_TEXT, getContext().getResources().getString(R.string.report));
                getContext().startActivity(Intent.createChooser(emailIntent, "Send Email via"));
            } catch (Exception e) {
            }
        }

        // The user is marked as rated whichever branch ran, so later MainDialogs skip the star
        // row.
        App.getCurrentUser().setAlreadyRate(true);
        App.getCurrentUser().save();
        dismiss();
    }
}
