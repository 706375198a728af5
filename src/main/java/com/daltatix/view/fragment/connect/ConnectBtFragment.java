/*
 * Drives the Bluetooth pairing screen from a ConnectBtVM built for device type 4, which starts
 * scanning as soon as it is constructed. The fragment observes the model's state and device-list
 * LiveData and swaps titles, icons, the radar animation and the scan or pair panels to match.
 * Tapping one of up to three device slots calls startPair. A completed pair finishes the host
 * activity, while a failed pair shows a dialog whose only button restarts the flow in a new
 * ContainerActivity. The model is cleared by hand in onDestroy.
 */
package com.daltatix.view.fragment.connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.dortafen.sport.databinding.V2FragmentConnectBtBinding;

import com.ralravik.App;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.vfit.R;
import com.daltatix.view.fragment.base.BaseFragment;

import java.util.List;

public class ConnectBtFragment extends BaseFragment<ConnectBtVM, V2FragmentConnectBtBinding> {

    private String KEY_DEVICE_TYPE = "key_device_type";

    @Override
    public int setContent() {
        return R.layout.v2_fragment_connect_bt;
    }

    /**
     * Opens the container screen again with no extras, so it builds a fresh fragment and a fresh
     * view model that scans again.
     */
    private void start() {
        Intent intent = new Intent(getActivity(), com.daltatix.view.fragment.ContainerActivity.class);
        startActivity(intent);
    }

    @Override
    protected ConnectBtVM onObtainVM() {
        // This replaces the provider lookup. Scan results whose manufacturer pid is below 4 are
        // dropped by the model, and constructing it immediately disconnects any device and starts
        // a scan.
        return new ConnectBtVM(getActivity().getApplication(), 4);
    }

    /**
     * The view model is built directly rather than through a provider, so it is cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) viewModel.onCleared();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The label is captured before any state change so SCANNING can restore it after
        // SCAN_FAILED has replaced it with search_again.
        final CharSequence cancelText = bindingView.cancelButton.getText();
        bindingView.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only forwards a back press to the activity, so what it does, whether
                // cancel or retry after a failed scan, depends on the activity's back handling.
                getActivity().onBackPressed();
            }
        });

        // Observers are tied to the view lifecycle so they are removed when the view is destroyed,
        // while the view model can outlive the view.
        viewModel.getState().observe(getViewLifecycleOwner(), new Observer<State>() {
            @Override
            public void onChanged(State state) {
                if (state == null) return;
                Activity activity = getActivity();
                // SCANNING resets everything that SCAN_FAILED and PAIRING change: title,
                // description, panels, icon, radar and button text.
                if (state.equals(State.SCANNING)) {
                    activity.setTitle(R.string.connect_bt_scan_title);
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_description);
                    bindingView.pairLayout.setVisibility(View.GONE);
                    bindingView.scanLayout.setVisibility(View.VISIBLE);
                    bindingView.stateDescription.setVisibility(View.VISIBLE);
                    bindingView.centerIcon.setImageResource(R.mipmap.ico_search_band_bluetooth);
                    bindingView.radarView.show();
                    bindingView.cancelButton.setText(cancelText);
                } else if (state.equals(State.SCAN_FAILED)) {
                    activity.setTitle(R.string.connect_bt_scan_failed_title);
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_failed_description);
                    bindingView.centerIcon.setImageResource(R.mipmap.ico_search_failed);
                    bindingView.radarView.hide();
                    bindingView.cancelButton.setText(R.string.search_again);
                } else if (state.equals(State.PAIRING)) {
                    bindingView.pairLayout.setVisibility(View.VISIBLE);
                    bindingView.scanLayout.setVisibility(View.GONE);
                    bindingView.stateDescription.setVisibility(View.GONE);
                } else if (state.equals(State.PAIR_COMPLETED)) {
                    activity.finish();
                }else if (state.equals(State.PAIR_FAILED)) {
                    showDialog();
                }
            }
        });

        viewModel.getDeviceList().observe(getViewLifecycleOwner(), new Observer<List<Device>>() {
            @Override
            public void onChanged(List<Device> list) {
                synchronized (ConnectBtFragment.class) {
                    // Only a non-empty list switches the screen to "found". The empty list posted
                    // when a scan starts still reaches updateDeviceIcons, which then hides the
                    // old device slots.
                    if (list != null && !list.isEmpty()) {
                        getActivity().setTitle(R.string.connect_bt_scan_found_title);
                        bindingView.stateDescription.setText(R.string.connect_bt_scan_found_description);
                        bindingView.centerIcon.setImageResource(R.mipmap.ico_found_band);
                        bindingView.radarView.hide();
                    }
                    updateDeviceIcons(list);
                }
            }
        });
    }

    /**
     * Hides all three slots, then fills at most the first three entries and ignores later ones.
     * The model sorts by signal strength, so for five devices at RSSI -40, -55, -60, -70 and -80
     * the slots show -40, -55 and -60.
     */
    private void updateDeviceIcons(List<Device> list) {
        bindingView.deviceIcon1.setVisibility(View.GONE);
        bindingView.deviceName1.setVisibility(View.GONE);
        bindingView.deviceIcon2.setVisibility(View.GONE);
        bindingView.deviceName2.setVisibility(View.GONE);
        bindingView.deviceIcon3.setVisibility(View.GONE);
        bindingView.deviceName3.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            final Device device = list.get(i);
            if (i == 0) {
                ImageView deviceIcon1 = bindingView.deviceIcon1;
                TextView deviceName1 = bindingView.deviceName1;
                // The label is the advertised name, an underscore, then the name field parsed from
                // the manufacturer data.
                deviceName1.setText(device.getName() + "_" + device.getInfo().name);
                deviceIcon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each update rebinds this listener with the device now in the slot, so a
                        // tap pairs the device the slot currently shows.
                        viewModel.startPair(device);
                    }
                });
                boolean visibility = device != null;
                deviceIcon1.setVisibility(visibility ? View.VISIBLE : View.GONE);
                deviceName1.setVisibility(visibility ? View.VISIBLE : View.GONE);
            } else if (i == 1) {
                ImageView deviceIcon2 = bindingView.deviceIcon2;
                TextView deviceName2 = bindingView.deviceName2;
                deviceName2.setText(device.getName() + "_" + device.getInfo().name);
                deviceIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.startPair(device);
                    }
                });
                boolean visibility = device != null;
                deviceIcon2.setVisibility(visibility ? View.VISIBLE : View.GONE);
                deviceName2.setVisibility(visibility ? View.VISIBLE : View.GONE);
            } else if (i == 2) {
                ImageView deviceIcon3 = bindingView.deviceIcon3;
                TextView deviceName3 = bindingView.deviceName3;
                deviceName3.setText(device.getName() + "_" + device.getInfo().name);
                deviceIcon3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.startPair(device);
                    }
                });
                boolean visibility = device != null;
                deviceIcon3.setVisibility(visibility ? View.VISIBLE : View.GONE);
                deviceName3.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        }

    }


    /**
     * The left button is hidden and the dialog can't be cancelled, so the right button is the only
     * way out.
     */
    private void showDialog() {
        CustomDialog dialog = new CustomDialog(requireContext());
        dialog.setText(App.getInstance().getResources().getString(R.string.CE_TimeOut),
                App.getInstance().getResources().getString(R.string.CE_TimeOutInfo),
                "",
                App.getInstance().getResources().getString(R.string.complete));
        dialog.hiddenLeftBtn();
        dialog.setCancelable(false);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and opens a new container, so pairing restarts with a new
                // fragment and view model instead of this failed one.
                dialog.dismiss();
                getActivity().finish();
                start();
            }
        });
        dialog.show();
    }
}
