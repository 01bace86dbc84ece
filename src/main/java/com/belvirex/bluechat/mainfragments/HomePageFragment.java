/*
 * Runs the home page: it shows Bluetooth, connection and notification-access status, passes button
 * taps to a HomeFragmentListener, and shows an interstitial ad after most taps for
 * non-subscribers. The host pushes state in through updateState, updateDiscovering,
 * updateBluetoothState and updateTestMessage, and these set labels and enabled or visible flags on
 * the bound views. While the user's stored tutorial flag is unset, listed views are locked and
 * focusConnectButton draws a fader around the next control to use. The tutorial ends on a connect
 * or QR tap, or when a connection is reported. The binding is null from onDestroyView until the
 * next onCreateView, and delayed callbacks check for that.
 */
package com.belvirex.bluechat.mainfragments;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.databinding.FragmentPageHomeBinding;
import com.belvirex.bluechat.utils.AdHelper;
import com.belvirex.bluechat.utils.MainService;
import com.belvirex.bluechat.utils.Utils;
import com.belvirex.bluechat.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Objects;

public class HomePageFragment extends BasePageFragment {
    /**
     * Null between onDestroyView and the next onCreateView; runnables posted with a delay test it
     * before touching views.
     */
    private FragmentPageHomeBinding binding;
    private HomeFragmentListener listener;
    /**
     * Cached views locked during the tutorial, built lazily from the current binding and dropped
     * in onDestroyView so views of a destroyed layout are not kept.
     */
    private ArrayList<View> tutorialLockedList;

    /**
     * The listener is kept only in a field, not in the arguments. An instance the system recreates
     * through the no-argument constructor takes its activity as the listener in onAttach.
     */
    public static HomePageFragment newInstance(HomeFragmentListener listener) {
        HomePageFragment fragment = new HomePageFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener given to newInstance is kept; if none was given and the context does not
        // implement the interface, listener stays null and initListeners attaches no click
        // handlers.
        if (listener == null && context instanceof HomeFragmentListener) {
            listener = (HomeFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPageHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isTutorial()) {
            // The binding was inflated in onCreateView, so the lock list is built from this view's
            // widgets.
            lockTutorialViews(false);
        }
        initListeners();
    }

    private void initListeners() {
        // Any exception ends the setup silently, so the handlers after the failing call are not
        // attached.
        try {
            if (binding != null && listener != null) {
                binding.buttonConnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConnectClick();
                        // The ad call follows the listener call; the four buttons below use the
                        // same pattern.
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(requireActivity());
                        }
                    }
                });
                binding.buttonEnableBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onEnableBTClick();
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(requireActivity());
                        }
                    }
                });
                binding.buttonDiscover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDiscoverClick();
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(requireActivity());
                        }
                    }
                });
                binding.buttonEnableNotifications.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onEnableNotification();
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(requireActivity());
                        }
                    }
                });
                binding.buttonTutorial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTutorialClick();
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(requireActivity());
                        }
                    }
                });
                // The QR icon goes through onQrClick, which can end the tutorial and save the
                // flag; the QR text below calls the listener directly and does neither.
                binding.ibQrConnect.setOnClickListener(v -> onQrClick());
                binding.tvQrConnect.setOnClickListener(v -> listener.onQrClick());
                binding.tvTutorial.setOnClickListener(v -> listener.onTutorialClick());
                // The text is read at tap time; requireNonNull throws NullPointerException if the
                // field returns null text.
                binding.ivSend.setOnClickListener(v -> listener.onSendMessage(Objects.requireNonNull(binding.etMessage.getText()).toString()));
            }
        } catch (Throwable t) {
        }
    }

    private void onConnectClick() {
        listener.onConnectClick();
        // The check must come before the save below; if the flag were saved first, isTutorial
        // would be false and the delayed finish would never be scheduled.
        if (isTutorial()) {
            // Skipped once the view is gone: a view made after the flag is saved starts unlocked.
            App.getUIHandler().postDelayed(() -> {
                if (binding == null) return;
                ViewUtil.clearFaders(binding.flRoot);
                lockTutorialViews(true);
                finishTutorial();
            }, 2000);
        }
        // Saved on every connect tap, in or out of the tutorial, so later taps skip the delayed
        // finish.
        App.getCurrentUser().setTutorialFinish(true);
        App.getCurrentUser().save();
    }

    private void onQrClick() {
        listener.onQrClick();
        // Unlike onConnectClick, the flag is saved only inside the tutorial branch, and a failure
        // there is logged rather than thrown.
        if (isTutorial()) {
            try {
                App.getUIHandler().postDelayed(() -> {
                    if (binding == null) return;
                    ViewUtil.clearFaders(binding.flRoot);
                    lockTutorialViews(true);
                    finishTutorial();
                }, 2000);
                App.getCurrentUser().setTutorialFinish(true);
                App.getCurrentUser().save();
            } catch (Exception e) {
                Log.i("Meow", e.getMessage());
            }
        }
    }

    private boolean isTutorial() {
        // Read from the stored user on each call, so it turns false as soon as the flag is set,
        // even before save completes.
        return !App.getCurrentUser().isTutorialFinish();
    }

    /**
     * state holds either a BluetoothAdapter state (STATE_OFF 10 to STATE_TURNING_OFF 13) or a
     * connection state (STATE_DISCONNECTED 0 to STATE_DISCONNECTING 3). The ranges don't overlap,
     * so one parameter carries both. Branch order sets precedence: adapter off wins over any helper
     * state, then connecting, then connected.
     */
    public void updateState(int state, MainService service, boolean isNotificationEnabled) {
        try {
            // Kept only when no branch below matches, e.g. a state of 5 with the helper neither
            // connecting nor connected.
            String status = requireActivity().getString(R.string.device_status_error);
            int helperState = service.getHelperState();
            boolean isConnecting = false;
            boolean isConnected;
            // Starts from the helper alone; the connected branch below can still force it true
            // from the adapter state.
            if (helperState == MainService.HELPER_CONNECTED) {
                isConnected = true;
            } else {
                isConnected = false;
            }
            boolean isWaiting = false;
            // Example: state STATE_ON (12) with helperState HELPER_CONNECTED skips the off and
            // connecting tests and lands in the connected branch, so the STATE_ON branch below is
            // never reached.
            if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                // The service is disconnected before the UI is updated, so a turned-off adapter
                // always drops the link.
                service.disconnect();
                status = getString(R.string.device_status_off);
                binding.tvEnableBT.setText(R.string.button_enable_bluetooth);
                App.getUIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (HomePageFragment.this.isTutorial()) {
                            // The enabled flag is read when the runnable runs, one second later,
                            // so the fader follows the adapter's state at that moment.
                            focusConnectButton(isNotificationEnabled, service.isBluetoothEnabled());
                        }
                    }
                }, 1000);
            } else if (state == BluetoothAdapter.STATE_CONNECTING || helperState == MainService.HELPER_CONNECTING) {
                // This branch is reached for STATE_CONNECTING or HELPER_CONNECTING unless the
                // adapter is off. It disables the connect button below.
                status = requireActivity().getString(R.string.device_status_connecting);
                isConnecting = true;
            } else if (state == BluetoothAdapter.STATE_CONNECTED || helperState == MainService.HELPER_CONNECTED) {
                // STATE_CONNECTED with the helper still HELPER_LISTENING shows waiting. isConnected
                // is still set true at the end of this branch, so the label reads disconnect while
                // the message field and connect stay disabled.
                if (state == BluetoothAdapter.STATE_CONNECTED && helperState == MainService.HELPER_LISTENING) {
                    isWaiting = true;
                    status = requireActivity().getString(R.string.device_status_waiting);
                } else if (TextUtils.isEmpty(service.getConnectedDeviceName())) {
                    status = requireActivity().getString(R.string.device_status_connected);
                } else {
                    status = requireActivity().getString(R.string.device_status_connected_with_name, service.getConnectedDeviceName());
                    ((HomeActivity) requireActivity()).sendBtMacToWatch();
                }
                // Reaching a connection ends the tutorial at once, without the two-second delay
                // used by the taps.
                if (isTutorial()) {
                    App.getCurrentUser().setTutorialFinish(true);
                    App.getCurrentUser().save();
                    lockTutorialViews(true);
                    finishTutorial();
                }
                isConnected = true;
            } else if (state == BluetoothAdapter.STATE_TURNING_ON) {
                status = requireActivity().getString(R.string.device_status_on);
                binding.tvEnableBT.setText(R.string.button_disable_bluetooth);
                App.getUIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (HomePageFragment.this.isTutorial()) {
                            focusConnectButton(isNotificationEnabled, service.isBluetoothEnabled());
                        }
                    }
                }, 1000);
            } else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                status = requireActivity().getString(R.string.device_status_disconnected);
            } else if (state == BluetoothAdapter.STATE_DISCONNECTING) {
                status = requireActivity().getString(R.string.device_status_disconnecting);
            } else if (state == BluetoothAdapter.STATE_ON) {
                status = requireActivity().getString(R.string.device_status_on);
                binding.tvEnableBT.setText(R.string.button_disable_bluetooth);
            }

            if (binding.buttonConnect != null) {
                // While Bluetooth is off the label always reads connect, whatever isConnected
                // holds.
                if (service.isBluetoothEnabled()) {
                    binding.tvConnect.setText(isConnected ? R.string.button_disconnect : R.string.button_connect);
                } else {
                    binding.tvConnect.setText(R.string.button_connect);
                }
            }
            // Without notification access the computed status is replaced by the not-granted text,
            // connect and discover are disabled, and the enable-notifications button replaces the
            // connect button; buttonEnableBT is left as it was.
            if (!isNotificationEnabled) {
                if (binding.tvStatus != null) {
                    binding.tvStatus.setText(requireActivity().getString(R.string.device_status, requireActivity().getString(R.string.device_status_notifications_not_granted)));
                }
                if (binding.etMessage != null) {
                    binding.etMessage.setEnabled(false);
                }
                if (binding.buttonConnect != null) {
                    binding.buttonConnect.setEnabled(false);
                }
                binding.buttonDiscover.setEnabled(false);

                binding.buttonEnableNotifications.setVisibility(View.VISIBLE);
                binding.tvEnableNotifications.setVisibility(View.VISIBLE);
                binding.buttonConnect.setVisibility(View.GONE);
                binding.tvConnect.setVisibility(View.GONE);


            } else {
                // Discover is disabled while the service reports a discovery in progress.
                binding.buttonDiscover.setEnabled(!service.isDiscovering());
                binding.buttonEnableBT.setEnabled(true);
                if (binding.buttonEnableNotifications != null) {
                    binding.buttonEnableNotifications.setVisibility(View.GONE);
                    binding.tvEnableNotifications.setVisibility(View.GONE);
                    binding.buttonConnect.setVisibility(View.VISIBLE);
                    binding.tvConnect.setVisibility(View.VISIBLE);
                }
                if (binding.tvStatus != null) {
                    binding.tvStatus.setText(requireActivity().getString(R.string.device_status, status));
                }
                if (binding.etMessage != null) {
                    // Example: STATE_CONNECTED (2) with HELPER_LISTENING gives isConnected true
                    // and isWaiting true, so this is false and typing stays disabled.
                    binding.etMessage.setEnabled(isConnected && !isWaiting);
                }
                if (binding.buttonConnect != null) {
                    binding.buttonConnect.setEnabled(!isConnecting && !isWaiting);
                }
            }
        } catch (Exception e) {
        }

    }

    private void finishTutorial() {
        // The fader is cleared before the activity is told and an ad is shown; interLogicNow is
        // called here without the subscriber check the taps use.
        ViewUtil.clearFaders(binding.flRoot);
        ((HomeActivity) requireActivity()).finishTutorial();
        AdHelper.interLogicNow(requireActivity());
    }

    /**
     * Picks the control to highlight by precedence: notification access first, then connect plus
     * the QR icon when Bluetooth is on, otherwise enable Bluetooth. Does nothing once the tutorial
     * flag is set, and swallows any exception.
     */
    public void focusConnectButton(boolean isNotificationEnabled, boolean isBluetoothEnabled) {
        try {
            if (App.getCurrentUser().isTutorialFinish()) {
                return;
            }
            View target;
            View secondTarget = null;
            if (!isNotificationEnabled) {
                target = binding.buttonEnableNotifications;
            } else if (isBluetoothEnabled) {
                target = binding.buttonConnect;
                secondTarget = binding.ibQrConnect;
            } else {
                target = binding.buttonEnableBT;
            }
            // A zero width or height means the target has not been laid out yet, so its bounds
            // cannot frame a fader.
            if (target.getHeight() != 0 && target.getWidth() != 0) {

                if (secondTarget == null) {
                    ViewUtil.drawFaderAroundTarget(requireActivity(), binding.flRoot, target);
                } else {
                    View finalSecondTarget = secondTarget;
                    View finalTarget = target;
                    // The two-target fader is drawn half a second later and skipped if the view
                    // was destroyed in between.
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding == null) return;
                            ViewUtil.drawFaderAroundTarget(requireActivity(), binding.flRoot, finalTarget, finalSecondTarget);
                        }
                    }, 500);

                }
            } else {
                // Wait until the target views are laid out before drawing the fader
                View finalTarget = target;
                View finalSecondTarget = secondTarget;
                target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself on the first callback makes the draw happen once rather
                        // than on every later layout pass.
                        finalTarget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (finalSecondTarget != null) {
                            // With two targets it also waits for a layout pass on the second view
                            // before drawing around both.
                            finalSecondTarget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    finalSecondTarget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    ViewUtil.drawFaderAroundTarget(requireActivity(), binding.flRoot, finalTarget, finalSecondTarget);
                                }
                            });
                        } else {
                            ViewUtil.drawFaderAroundTarget(requireActivity(), binding.flRoot, finalTarget);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * isUnlock false makes every listed view disabled and unclickable; true restores both. The
     * list is built from the binding seen on the first call after each onCreateView, and null
     * entries are skipped.
     */
    private void lockTutorialViews(boolean isUnlock) {
        // Built once per view; the same list serves both locking and unlocking.
        if (tutorialLockedList == null) {
            tutorialLockedList = new ArrayList<>();
            tutorialLockedList.add(binding.etMessage);
            tutorialLockedList.add(binding.tvConnect);
            tutorialLockedList.add(binding.tvDiscover);
            tutorialLockedList.add(binding.tvEnableBT);
            tutorialLockedList.add(binding.tvEnableNotifications);
            tutorialLockedList.add(binding.tvQrConnect);
            tutorialLockedList.add(binding.tvStatus);
            tutorialLockedList.add(binding.buttonDiscover);
        }
        for (View view : tutorialLockedList) {
            if (view != null) {
                view.setClickable(isUnlock);
                view.setEnabled(isUnlock);
            }
        }
    }

    public void updateDiscovering(boolean isDiscovering, boolean isEnabled) {
        if (binding != null) {
            // While discovering the button is disabled whatever isEnabled says; isEnabled applies
            // only when discovery has stopped.
            if (isDiscovering) {
                binding.tvDiscover.setText(R.string.button_discovering);
                binding.buttonDiscover.setEnabled(false);
            } else {
                binding.tvDiscover.setText(R.string.button_discover);
                binding.buttonDiscover.setEnabled(isEnabled);
            }
        }
    }

    public void updateTestMessage(String message) {
        // No binding check here, so a call before onCreateView or after onDestroyView throws
        // NullPointerException.
        binding.etMessage.setText(message);
        Utils.hideKeyboard(binding.etMessage);
    }

    public void updateBluetoothState(boolean isEnabled) {
        if (binding != null) {
            // Only the label changes; the button's enabled state is set in updateState.
            binding.tvEnableBT.setText(isEnabled ? R.string.button_disable_bluetooth : R.string.button_enable_bluetooth);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes pending delayed runnables return early; clearing the list
        // makes the next view build its own.
        binding = null;
        tutorialLockedList = null;
    }

    /**
     * Implemented by the host, which carries out each action; the fragment only handles ads and
     * tutorial state around these calls.
     */
    public interface HomeFragmentListener {
        void onConnectClick();

        void onDiscoverClick();

        void onEnableBTClick();

        void onEnableNotification();

        void onSendMessage(String message);

        void onTutorialClick();

        void onQrClick();
    }
}
