/*
 * Lists the device's launchable apps, each with an on/off state, plus a search box and a master
 * switch. onViewCreated starts a background thread that queries launcher activities, builds and
 * sorts the models, then moves to the UI thread to wire the master switch and build the adapter.
 * Apps that are off are stored as rows in the disabled-package table. The master switch and
 * per-app clicks rewrite those rows, then hand the whole table back to the adapter. Turning apps
 * off needs a subscription; non-subscribers get the main dialog instead.
 */
package com.belvirex.bluechat.mainfragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.activity.ChooseThemeActivity;
import com.belvirex.bluechat.adapter.ApplicationAdapter;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.database.entity.DisabledPackage;
import com.belvirex.bluechat.databinding.FragmentPageAppsBinding;
import com.belvirex.bluechat.dialog.DisturbDialog;
import com.belvirex.bluechat.dialog.MainDialogController;
import com.belvirex.bluechat.model.ApplicationModel;
import com.belvirex.bluechat.utils.AdHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AppsPageFragment extends BasePageFragment {

    private FragmentPageAppsBinding binding;
    private ApplicationAdapter applicationAdapter;
    private List<ApplicationModel> applicationModels;
    /**
     * Unfiltered copy of the loaded models. The search box filters from it, so both narrowing and
     * widening a query start from the full list.
     */
    private List<ApplicationModel> allApplicationModels;

    public static AppsPageFragment newInstance() {
        return new AppsPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page_apps, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Querying every launcher activity's package can be slow, so loading runs off the main
        // thread; init posts its view work back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }).start();
    }

    private void init() {
        try {
            // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities shown in the launcher,
            // giving one ResolveInfo per activity rather than per package.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> applications = requireActivity().getPackageManager().queryIntentActivities(mainIntent, 0);

            applicationModels = new ArrayList<>();
            for (ResolveInfo app : applications) {
                // The fallback icon and empty title are kept when the lookups below throw, for
                // example NameNotFoundException.
                Drawable icon = getResources().getDrawable(R.mipmap.ic_launcher);
                String title = "";
                String pack = app.activityInfo.packageName;
                try {
                    ApplicationInfo ai = requireActivity().getApplicationContext()
                            .getPackageManager().getApplicationInfo(pack, PackageManager.GET_META_DATA);
                    icon = requireActivity().getPackageManager().getApplicationIcon(app.activityInfo.packageName);
                    title = requireActivity().getApplicationContext().getPackageManager().
                            getApplicationLabel(ai).toString();
                } catch (Exception ignored) {

                }

                final ApplicationModel model = new ApplicationModel(title, pack, icon);
                // Skips a model equal to one already added, since a package can have several
                // launcher activities. Also skips any package whose name contains this app's own
                // package name, so this app never lists itself.
                if (!applicationModels.contains(model) && !pack.contains(requireActivity().getPackageName())) {
                    applicationModels.add(model);
                }
            }

            // List.sort needs API 24, so on older versions the list keeps the package manager's
            // order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applicationModels.sort(new Comparator<ApplicationModel>() {
                    @Override
                    public int compare(ApplicationModel first, ApplicationModel second) {
                        // Compares names case-insensitively, with the result reduced to -1, 0 or
                        // 1. For example, "apple" sorts before "Banana", although plain compareTo
                        // would put it after because 'a' is greater than 'B'.
                        int res = first.getName().toLowerCase().compareTo(second.getName().toLowerCase());
                        if (res < 0) {
                            res = -1;
                        } else if (res > 0) {
                            res = 1;
                        } else {
                            res = 0;
                        }
                        return res;
                    }
                });
            }

            allApplicationModels = new ArrayList<>();
            allApplicationModels.addAll(applicationModels);

            FragmentActivity activity = getActivity();
            // getActivity returns null once the fragment is detached, for instance if the user
            // leaves before loading ends; the UI step is then skipped.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the table holds at least as many disabled packages as there are
                        // listed apps, every app counts as off and the switch is shown unchecked;
                        // 30 rows against 30 apps gives unchecked.
                        if (App.getDatabase().disabledPackageDao().getAll().size() >= applicationModels.size()) {
                            binding.swAll.setChecked(false);
                        }
                        binding.swAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Turning apps on is open to everyone; turning them off needs a
                                // subscription.
                                if (isChecked || BillingHelper.isSubscriber()) {

                                } else {
                                    MainDialogController.getInstance().show(requireActivity(), 0);
                                    // Puts the switch back on for a non-subscriber. Because the
                                    // state changes, this fires the listener again with isChecked
                                    // true, which clears the table and refreshes the list.
                                    buttonView.setChecked(true);
                                    return;
                                }
                                // The table is emptied in both directions. Switching on leaves it
                                // empty, so every app is on; switching off refills it below with
                                // one row per listed app.
                                App.getDatabase().disabledPackageDao().deleteAll();
                                if (!isChecked) {
                                    List<DisabledPackage> disabledPackages = new ArrayList<>();
                                    for (ApplicationModel appInfo : applicationModels) {
                                        disabledPackages.add(new DisabledPackage(appInfo.getPackageName()));
                                    }
                                    // If the batch insert throws, the error is dropped and the
                                    // adapter is still refreshed from whatever the table holds.
                                    try {
                                        App.getDatabase().disabledPackageDao().insert(disabledPackages.toArray(new DisabledPackage[disabledPackages.size()]));
                                    } catch (Exception e) {

                                    }
                                }
                                applicationAdapter.setDisabledPackages(App.getDatabase().disabledPackageDao().getAll());
                                List<ApplicationModel> apps = new ArrayList<>();
                                apps.addAll(applicationModels);
                                // Resets the shown list to all loaded apps, so any search filter
                                // no longer applies to what is displayed.
                                applicationAdapter.updateApplicationModels(apps);
                            }
                        });
                        initApplicationList(applicationModels);
                        binding.flProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Throwable ignored) {

        }

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // A recreated page restores its search text before the list below is loaded.
                if (applicationAdapter == null) return;
                // Case-insensitive substring match over the full list. An empty query keeps every
                // app, and "mail" keeps an app named "Gmail".
                String filter = s.toString();
                List<ApplicationModel> apps = new ArrayList<>();
                for (ApplicationModel appInfo : allApplicationModels) {
                    if (appInfo.getName().toLowerCase().contains(filter.toLowerCase())) {
                        apps.add(appInfo);
                    }
                }
                applicationAdapter.updateApplicationModels(apps);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.ibDisturb.setOnClickListener(view1 -> onDisturbClicked());
    }

    /**
     * Tints the do-not-disturb button blue when the current user has it on and grey otherwise. It
     * runs after the disturb dialog closes, so the icon follows any change made there.
     */
    private void checkDisturbButton() {
        if (App.getCurrentUser().isDontDisturbed()) {
            binding.ibDisturb.setColorFilter(getResources().getColor(R.color.blueDialogColor));
        } else {
            binding.ibDisturb.setColorFilter(getResources().getColor(R.color.grey_dialog));
        }
    }

    private void onDisturbClicked() {
        new DisturbDialog(requireActivity(), new DisturbDialog.DismissDialogListener() {
            @Override
            public void onDismissDialog() {
                checkDisturbButton();
            }
        }).show();
    }

    /**
     * Builds the adapter over the given list and seeds it with the stored disabled packages before
     * attaching it; the search listener does nothing until this has run.
     */
    private void initApplicationList(List<ApplicationModel> applicationModelList) {

        applicationAdapter = new ApplicationAdapter(applicationModelList, new ApplicationAdapter.OnApplicationListener() {
            @Override
            public void onApplicationClick(List<ApplicationModel> list, boolean isChecked) {
                clickApp(list, isChecked);
            }

            @Override
            public void onThemeClick(String packageName) {
                // Opens the theme screen for one app, passing its package under the "PACKAGE"
                // extra; non-subscribers also go through AdHelper.interLogic.
                Intent intent = new Intent(requireActivity(), ChooseThemeActivity.class);
                intent.putExtra("PACKAGE", packageName);
                startActivity(intent);

                if (!BillingHelper.isSubscriber()) {
                    AdHelper.interLogic(requireActivity());
                }
            }
        }, getActivity());
        applicationAdapter.setDisabledPackages(App.getDatabase().disabledPackageDao().getAll());

        binding.rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rv.setAdapter(applicationAdapter);
    }

    /**
     * Applies one on/off choice to each model in apps. A non-subscriber turning apps off gets the
     * main dialog and nothing is written.
     */
    private void clickApp(List<ApplicationModel> apps, boolean isChecked) {
        if (BillingHelper.isSubscriber() || isChecked) {

        } else {
            MainDialogController.getInstance().show(requireActivity(), 0);
            return;
        }

        for (ApplicationModel applicationModel : apps) {
            // Existing rows for the package are deleted first. Turning an app on removes it from
            // the table, and turning it off leaves one fresh row rather than piling up duplicates.
            List<DisabledPackage> disabledPackages = App.getDatabase().disabledPackageDao().getByPackage(applicationModel.getPackageName());
            if (disabledPackages.size() > 0) {
                App.getDatabase().disabledPackageDao().delete(disabledPackages.toArray(new DisabledPackage[disabledPackages.size()]));
            }
            if (!isChecked) {
                try {
                    App.getDatabase().disabledPackageDao().insert(new DisabledPackage(applicationModel.getPackageName()));
                } catch (Exception e) {

                }
            }
        }

        // The adapter is given the whole table again rather than a patch, so after each click its
        // disabled set matches the database.
        applicationAdapter.setDisabledPackages(App.getDatabase().disabledPackageDao().getAll());
    }

    @Override
    public void onHide() {

    }
}
