/*
 * Drives a Bluetooth scan-and-pair screen hosted in ContainerActivity from the state and
 * device-list LiveData of V2ConnectBtVM. Each state change swaps titles, texts, icons, layouts and
 * the radar animation, and each device-list update fills up to three tappable device slots.
 * Tapping a slot asks the view model to pair with that device. The view model is registered as the
 * host's back-press callback in onActivityCreated and removed in onDestroyView, and a pairing
 * failure offers to reopen the screen.
 */
package com.daltatix.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import cn.dortafen.sport.databinding.V2FragmentConnectBtBinding
import com.ralravik.App
import com.daltatix.dialog.CustomDialog
import com.daltatix.utils.ktx.getApplication
import com.daltatix.utils.ktx.getOrDefault
import com.daltatix.vfit.R
import com.daltatix.view.activity.base.BaseActivity
import com.daltatix.view.fragment.base.BaseFragment
import com.daltatix.vm.V2ConnectBtVM

class V2ConnectBtFragment : BaseFragment<V2ConnectBtVM, V2FragmentConnectBtBinding>() {
    companion object {
        private const val KEY_DEVICE_TYPE = "key_device_type"

        /**
         * Puts deviceType into the arguments under KEY_DEVICE_TYPE, where onObtainVM reads it back
         * to build the view model.
         */
        fun start(context: Context, deviceType: Int) {
            val bundle = Bundle().apply { putInt(KEY_DEVICE_TYPE, deviceType) }
            ContainerActivity.start(context, V2ConnectBtFragment::class.java, bundle)
        }
    }

    /**
     * Set to 0 on pair completion, on pair failure and on every device-list update.
     */
    var i = 0
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity<*, *>).addOnBackPressedCallback(viewModel)
        bindingView.cancelButton.setOnClickListener { requireActivity().onBackPressed() }

        viewModel.state.observe(this, Observer { value ->
            val state = value!!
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
                    bindingView.cancelButton.setText(R.string.CE_Cancel)
                }
                // Leaves the scan layout from Scanning visible and changes only its texts, icon,
                // radar and button label; the button still triggers onBackPressed.
                V2ConnectBtVM.State.ScanFailed -> {
                    activity.setTitle(R.string.connect_bt_scan_failed_title)
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_failed_description)
                    bindingView.centerIcon.setImageResource(R.mipmap.ico_search_failed)
                    bindingView.radarView.hide()
                    bindingView.cancelButton.setText(R.string.search_again)
                }
                // Sets no title or text, and only swaps the scan layout and description for the
                // pair layout.
                V2ConnectBtVM.State.Pairing -> {
                    bindingView.pairLayout.visibility = View.VISIBLE
                    bindingView.scanLayout.visibility = View.GONE
                    bindingView.stateDescription.visibility = View.GONE
                }
                V2ConnectBtVM.State.PairCompleted -> {
                    i = 0
                    activity.finish()
                }
                V2ConnectBtVM.State.PairFailed -> {
                    i = 0
                    showDialog()
                }
            }
        })

        // Three fixed slots, so any device past the third in the list is never shown.
        val deviceIcons = arrayOf(
            DeviceIcon(bindingView.deviceIcon1, bindingView.deviceName1),
            DeviceIcon(bindingView.deviceIcon2, bindingView.deviceName2),
            DeviceIcon(bindingView.deviceIcon3, bindingView.deviceName3),
        )
        viewModel.deviceList.observe(this, Observer { value ->
            val devices = value!!
            // Locks on the class object, so the lock is shared by every instance of this fragment.
            synchronized(V2ConnectBtFragment::class.java) {
                i = 0
                // An empty list leaves the current title and texts unchanged and only hides the
                // slots.
                if (devices.isNotEmpty()) {
                    val activity = requireActivity()
                    activity.setTitle(R.string.connect_bt_scan_found_title)
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_found_description)
                    bindingView.centerIcon.setImageResource(R.mipmap.ico_found_band)
                    bindingView.radarView.hide()
                }

                // With two devices, slots 1 and 2 receive them, and getOrNull(2) returns null,
                // which hides slot 3.
                deviceIcons.forEachIndexed { index, deviceIcon ->
                    val device = devices.getOrNull(index)
                    deviceIcon.device = device
                }
            }
        })
    }


    /**
     * Builds a non-cancelable timeout dialog that shows only its right button.
     */
    fun showDialog() {
        val customDialog = CustomDialog(getContext())
        customDialog.setText(App.getInstance().resources.getString(R.string.CE_TimeOut), App.getInstance().resources.getString(R.string.CE_TimeOutInfo), "", App.getInstance().resources.getString(R.string.complete))
        customDialog.hiddenLeftBtn()
        customDialog.setCancelable(false)
        customDialog.setOnLeftBtnListener { v -> customDialog.dismiss() }
        customDialog.setOnRightBtnListener { v ->
            customDialog.dismiss()
            requireActivity().finish()
            // Reopens the screen with device type 5, whatever type it was first started with.
            start(requireContext(), 5)
        }
        customDialog.show()
    }

    /**
     * Undoes the back-press registration made in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivity<*, *>).removeOnBackPressedCallback(viewModel)
    }

    /**
     * Binds one slot's icon and name views, and clicking the icon pairs with the device the slot
     * currently holds.
     */
    inner class DeviceIcon(val iconView: View, val nameView: TextView) : View.OnClickListener {
        var device: V2ConnectBtVM.Device? = null
            set(value) {
                field = value

                val hasDevice = value != null
                iconView.visibility = if (hasDevice) View.VISIBLE else View.GONE
                nameView.visibility = if (hasDevice) View.VISIBLE else View.GONE

                if (hasDevice) {
                    // A device named Band whose info is named X7 is shown as Band_X7.
                    nameView.text = (value?.name + "_" + value?.info?.name)
                        ?: getString(R.string.unknown)
                }
            }

        init {
            iconView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Does nothing while the slot is empty.
            device?.also { viewModel.startPair(it) }
        }

    }

    /**
     * The factory passes the application and the device type from the arguments, with 4 when
     * absent, and ViewModelProviders keeps the instance for this fragment.
     */
    override fun onObtainVM(): V2ConnectBtVM {
        return ViewModelProviders.of(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return V2ConnectBtVM(
                        getApplication(),
                        arguments.getOrDefault(KEY_DEVICE_TYPE, 4)
                            .toInt()
                    ) as T
                }
            }).get(V2ConnectBtVM::class.java)
    }

    /**
     * Layout resource used for this fragment's binding.
     */
    override fun setContent(): Int = R.layout.v2_fragment_connect_bt
}
