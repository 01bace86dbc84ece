/*
 * Keeps one MainDialog on screen through a lazily created shared instance. Each show call
 * dismisses any still-showing dialog in its list, clears the list, and then creates, records and
 * shows a new dialog for the given activity and mode.
 */
package com.belvirex.bluechat.dialog;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MainDialogController {

    private static MainDialogController instance;

    private List<MainDialog> dialogs;

    private MainDialogController() {
    }

    public static MainDialogController getInstance() {

        // The first call creates the instance and its list together, so dialogs is set from then
        // on.
        if (instance == null) {
            instance = new MainDialogController();
            instance.dialogs = new ArrayList<>();
        }
        return instance;
    }

    public void show(FragmentActivity activity, int mode) {

        // Only one dialog is shown at a time
        for (MainDialog dialog : dialogs) {
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        }

        dialogs.clear();

        MainDialog dialog;
        // If construction or show throws, the error is ignored and no new dialog appears.
        try {
            dialog = new MainDialog(activity, mode);
            dialogs.add(dialog);
            // A dismissed dialog leaves the list, so it holds no closed screen.
            dialog.setOnDismissListener(d -> dialogs.remove(d));
            dialog.show();
        } catch (Exception e) {

        }
    }
}
