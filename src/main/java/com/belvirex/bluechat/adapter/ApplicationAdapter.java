/*
 * Lists installed apps, each with an icon, a name, an on/off switch and a theme button, and
 * reports switch changes and theme taps to a listener. Each switch's state comes from
 * disabledPackages, which must be set before the first bind. The isBinding flag separates switch
 * changes made by the code from the user's. Switching an app off is reported only for subscribers;
 * other users see the main dialog instead.
 */
package com.belvirex.bluechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.bluechat.R;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.database.entity.DisabledPackage;
import com.belvirex.bluechat.dialog.MainDialogController;
import com.belvirex.bluechat.model.ApplicationModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Collections;
import java.util.List;

public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list, and updateApplicationModels clears and refills that
     * same list object.
     */
    private List<ApplicationModel> applicationModels;
    private List<DisabledPackage> disabledPackages;
    private OnApplicationListener onApplicationListener;
    private FragmentActivity activity;
    // True while onBindViewHolder sets a switch, so that only the user's own changes are reported.
    private boolean isBinding;

    public ApplicationAdapter(List<ApplicationModel> models, OnApplicationListener onApplicationListener,
                              FragmentActivity activity) {
        this.applicationModels = models;
        this.activity = activity;
        this.onApplicationListener = onApplicationListener;
    }

    public void updateApplicationModels(List<ApplicationModel> models) {
        applicationModels.clear();
        applicationModels.addAll(models);
        notifyDataSetChanged();
    }

    public List<DisabledPackage> getDisabledPackages() {
        return disabledPackages;
    }

    /**
     * Does not notify the adapter, so rows show the new list only when they are next bound.
     */
    public void setDisabledPackages(List<DisabledPackage> disabledPackages) {
        this.disabledPackages = disabledPackages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_application, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApplicationModel model = applicationModels.get(position);
        holder.ivAppIcon.setImageDrawable(model.getIcon());
        holder.tvAppName.setText(model.getName());
        // The switch is on unless some disabled entry's title is this package name.
        boolean checked = true;
        // Needs a non-null list. An empty list leaves every switch on, and an entry whose title
        // equals a row's package name turns that row's switch off.
        for (DisabledPackage disabledPackage : disabledPackages) {
            if (disabledPackage.getTitle().equals(model.getPackageName())) {
                checked = false;
                break;
            }
        }
        isBinding = true;
        holder.sw.setChecked(checked);
        isBinding = false;
    }

    @Override
    public int getItemCount() {
        return applicationModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAppIcon;
        private TextView tvAppName;
        private SwitchMaterial sw;
        private ImageButton ibTheme;

        ViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = itemView.findViewById(R.id.ivAppIcon);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            sw = itemView.findViewById(R.id.sw);
            ibTheme = itemView.findViewById(R.id.ibTheme);

            // Changes made while binding are not reported. Turning a switch off needs a
            // subscription. Otherwise the dialog opens and the switch is forced back on, which
            // fires again with true and reports onApplicationClick(..., true).
            sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isBinding) {
                    return;
                }
                if (!isChecked && !BillingHelper.isSubscriber()) {
                    MainDialogController.getInstance().show(activity, 0);
                    buttonView.setChecked(true);
                } else
                    onApplicationListener.onApplicationClick(Collections.singletonList(applicationModels
                            .get(getAdapterPosition())), isChecked);
            });

            ibTheme.setOnClickListener(view -> {
                // Sends only the package name of the tapped row's app.
                onApplicationListener.onThemeClick(applicationModels.get(getAdapterPosition()).getPackageName());
            });
        }
    }

    public interface OnApplicationListener {
        void onApplicationClick(List<ApplicationModel> applicationModels, boolean isChecked);

        void onThemeClick(String packageName);
    }
}
