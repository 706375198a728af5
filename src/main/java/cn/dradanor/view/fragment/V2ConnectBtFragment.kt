/*
 * Drives a Bluetooth scan-and-pair screen that runs inside ContainerActivity. start puts a device
 * type into the fragment arguments, and createViewModel reads it back to build V2ConnectBtVM.
 * onActivityCreated registers that VM as the activity's back-press callback and observes two
 * LiveData streams. The state stream switches between the scan, failure and pair layouts, and the
 * deviceList stream fills up to three DeviceIcon slots; tapping a slot calls startPair.
 * onDestroyView removes the back-press callback that onActivityCreated added, so the two steps
 * must stay paired.
 */
package cn.dradanor.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import cn.ralravik.App
import cn.dradanor.dialog.CustomDialog
import cn.dradanor.utils.ktx.getApplication
import cn.dradanor.utils.ktx.getOrDefault
import cn.dradanor.view.activity.base.BaseActivity
import cn.dradanor.view.activity.base.ContainerActivity
import cn.dradanor.view.activity.base.start
import cn.dradanor.view.fragment.base.BaseFragment
import cn.dradanor.vm.V2ConnectBtVM
import cn.dortafen.sport.databinding.V2FragmentConnectBtBinding

import com.daltatix.vfit.R

class V2ConnectBtFragment : BaseFragment<V2FragmentConnectBtBinding, V2ConnectBtVM>() {
    companion object {
        private const val KEY_DEVICE_TYPE = "key_device_type"

        /**
         * The device type is stored under KEY_DEVICE_TYPE, which is the key createViewModel reads
         * back.
         */
        fun start(context: Context, deviceType: Int) {
            val bundle = Bundle()
            bundle.putInt(KEY_DEVICE_TYPE, deviceType)
            ContainerActivity.start(
                context,
                V2ConnectBtFragment::class.java,
                bundle
            )
        }
    }

    var i = 0

    override fun setContent(): Int = R.layout.v2_fragment_connect_bt

    override fun onObtainVM(): V2ConnectBtVM = createViewModel()

    protected fun createViewModel(): V2ConnectBtVM {
        // The custom factory is needed because V2ConnectBtVM takes constructor arguments. Because
        // the provider is scoped to this fragment, the factory runs only on the first request, and
        // later requests reuse that instance. When the key is absent, getOrDefault supplies 4.
        val vm = ViewModelProviders.of(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return V2ConnectBtVM(
                        this@V2ConnectBtFragment.getApplication(),
                        this@V2ConnectBtFragment.arguments.getOrDefault(
                            KEY_DEVICE_TYPE,
                            4
                        ) as Int
                    ) as T
                }
            }
        )[V2ConnectBtVM::class.java]
        return vm
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The host must be a BaseActivity or this cast throws. Back presses reach the VM through
        // this registration.
        val p = activity as BaseActivity<*, *>
        p.addOnBackPressedCallback(viewModel)

        // The listener goes through onBackPressed so that the VM callback sees the press. The
        // listener stays the same after ScanFailed relabels the button to search again.
        bindingView.cancelButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Every state replaces the title, icon or layout visibility. ScanFailed leaves the layout
        // visibility as Scanning set it and only stops the radar.
        viewModel.state.observe(this, Observer { newState ->
            val state = newState!!
            val activity = requireActivity()
            when (state) {
                V2ConnectBtVM.State.Scanning -> {
                    activity.setTitle(R.string.connect_bt_scan_title)
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_description)

                    bindingView.pairLayout.visibility = View.GONE
                    bindingView.scanLayout.visibility = View.VISIBLE
                    bindingView.stateDescription.visibility = View.VISIBLE

                    bindingView.centerIcon.setImageResource(R.mipmap.ico_search_band_bluetooth)
                    bindingView.radarView.show()
                }

                V2ConnectBtVM.State.ScanFailed -> {
                    activity.setTitle(R.string.connect_bt_scan_failed_title)
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_failed_description)

                    bindingView.centerIcon.setImageResource(R.mipmap.ico_search_failed)
                    bindingView.radarView.hide()
                    bindingView.cancelButton.setText(R.string.search_again)
                }

                // Pairing hides the scan layout and description and shows the pair layout instead.
                V2ConnectBtVM.State.Pairing -> {
                    bindingView.pairLayout.visibility = View.VISIBLE
                    bindingView.scanLayout.visibility = View.GONE
                    bindingView.stateDescription.visibility = View.GONE
                }

                // Finishing the host activity closes the whole screen once pairing succeeds.
                V2ConnectBtVM.State.PairCompleted -> {
                    i=0
                    activity.finish()
                }
                V2ConnectBtVM.State.PairFailed -> {
                    i=0
                    showDialog()
                }
            }
        })

        // The slots are fixed at three, and constructing each DeviceIcon attaches its click
        // listener through its init block.
        val icons = arrayOf(
            DeviceIcon(
                bindingView.deviceIcon1,
                bindingView.deviceName1
            ),
            DeviceIcon(
                bindingView.deviceIcon2,
                bindingView.deviceName2
            ),
            DeviceIcon(
                bindingView.deviceIcon3,
                bindingView.deviceName3
            )
        )
        // Slots are filled by index. A two-device list fills slots 1 and 2, and getOrNull returns
        // null for slot 3, which hides it; a fourth device is never shown. An empty list skips the
        // found title and hides all three slots.
        viewModel.deviceList.observe(this, Observer { newList ->
            val list = newList!!
            kotlin.synchronized(V2ConnectBtFragment::class.java) {
                i=0
                if (list.isNotEmpty()) {
                    val activity = requireActivity()
                    activity.setTitle(R.string.connect_bt_scan_found_title)
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_found_description)
                    bindingView.centerIcon.setImageResource(R.mipmap.ico_found_band)
                    bindingView.radarView.hide()
                }
                for ((index, icon) in icons.withIndex()) {
                    icon.device = list.getOrNull(index)
                }
            }
        })
    }

    /**
     * 显示配对超时对话框
     */
    fun showDialog() {
        // The left label is empty and the left button is hidden, and the dialog is not cancelable.
        // As a result, the right button is the only way out.
        val dialog = CustomDialog(context)
        dialog.setText(
            App.getInstance().resources.getString(R.string.CE_TimeOut),
            App.getInstance().resources.getString(R.string.CE_TimeOutInfo), "",
            App.getInstance().resources.getString(R.string.complete)
        )
        dialog.hiddenLeftBtn()
        dialog.setCancelable(false)
        dialog.setOnLeftBtnListener(View.OnClickListener {
            dialog.dismiss()
        })
        // This button finishes the current activity and relaunches the screen with device type 5
        // instead of the current one.
        dialog.setOnRightBtnListener(View.OnClickListener {
            dialog.dismiss()
            requireActivity().finish()
            start(context!!, 5)
        })
        dialog.show()
    }

    /**
     * Removing the callback here undoes the registration from onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val p = activity as BaseActivity<*, *>
        p.removeOnBackPressedCallback(viewModel)
    }


    /**
     * Each DeviceIcon binds one icon view and one name view to an optional device and forwards
     * taps on the icon to the VM.
     */
    inner class DeviceIcon(
        val iconView: View,
        val nameView: TextView
    ) :
        View.OnClickListener {
        init {
            iconView.setOnClickListener(this)
        }

        /**
         * Assigning null hides both views. A device shows both views and sets the name to the
         * device name and info name joined by an underscore; for example, "A" and "B" give "A_B".
         */
        var device: V2ConnectBtVM.Device? = null
            set(value) {
                field = value

                val visible = value != null
                iconView.visibility = if (visible) View.VISIBLE else View.GONE
                nameView.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    nameView.text = "${value?.name}_${value?.info?.name}" ?: getString(R.string.unknown)
                }
            }

        override fun onClick(v: View) {
            // Copying the property into a local allows a smart cast to non-null. A tap on a slot
            // without a device does nothing.
            val device = device
            if (device != null) {
                viewModel.startPair(device)
            }
        }
    }
}
