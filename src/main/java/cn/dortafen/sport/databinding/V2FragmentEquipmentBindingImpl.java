/*
 * Supplies the concrete binding for v2_fragment_equipment. The public constructor has mapBindings
 * fill a forty-four-slot array, with the CoordinatorLayout root at slot 0 and slots 1 to 43 taken
 * from the id table in the static block. The private constructor casts each slot into the parent's
 * fields in alphabetical parameter order. No variables or expressions exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit without touching
 * any view.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentEquipmentBindingImpl extends V2FragmentEquipmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a unique slot from 1 to 43, and each slot reappears as exactly one cast in
        // the private constructor. A new id therefore needs both a put here and a matching cast
        // below.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the first cast-free lookup after the root; bindings[1] becomes the appBar
        // argument.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fl_rootview, 2);
        sViewsWithIds.put(R.id.fl_device, 3);
        sViewsWithIds.put(R.id.device_icon_bg, 4);
        sViewsWithIds.put(R.id.device_icon, 5);
        sViewsWithIds.put(R.id.addDevice, 6);
        sViewsWithIds.put(R.id.ll_device_des, 7);
        sViewsWithIds.put(R.id.tv_binded_devicename, 8);
        sViewsWithIds.put(R.id.deviceState, 9);
        sViewsWithIds.put(R.id.tv_state, 10);
        sViewsWithIds.put(R.id.battery_pb, 11);
        sViewsWithIds.put(R.id.tv_battery_value, 12);
        // From here to btn_unbind, the ids go to the MyItemView rows and the unbind button, in
        // slots 13 to 41.
        sViewsWithIds.put(R.id.background_permission, 13);
        sViewsWithIds.put(R.id.custom_watch_face, 14);
        sViewsWithIds.put(R.id.watch_face, 15);
        sViewsWithIds.put(R.id.application_settings, 16);
        sViewsWithIds.put(R.id.phone_call, 17);
        sViewsWithIds.put(R.id.app_notification, 18);
        sViewsWithIds.put(R.id.alarm_setting, 19);
        sViewsWithIds.put(R.id.setting_long, 20);
        sViewsWithIds.put(R.id.mark_remind, 21);
        sViewsWithIds.put(R.id.drink_remind, 22);
        sViewsWithIds.put(R.id.menstrualCycle, 23);
        sViewsWithIds.put(R.id.medicne, 24);
        sViewsWithIds.put(R.id.music_control, 25);
        sViewsWithIds.put(R.id.temperature_setting, 26);
        sViewsWithIds.put(R.id.sos_setting, 27);
        sViewsWithIds.put(R.id.contact_person, 28);
        sViewsWithIds.put(R.id.wallet, 29);
        sViewsWithIds.put(R.id.business_card, 30);
        sViewsWithIds.put(R.id.time_format, 31);
        sViewsWithIds.put(R.id.find_bracelet, 32);
        sViewsWithIds.put(R.id.not_disturb, 33);
        sViewsWithIds.put(R.id.lift_wrist_bright, 34);
        sViewsWithIds.put(R.id.automatic_heart_monitoring, 35);
        sViewsWithIds.put(R.id.take_photo, 36);
        sViewsWithIds.put(R.id.weather_setting, 37);
        sViewsWithIds.put(R.id.health, 38);
        sViewsWithIds.put(R.id.nucleic, 39);
        sViewsWithIds.put(R.id.device_update, 40);
        sViewsWithIds.put(R.id.btn_unbind, 41);
        sViewsWithIds.put(R.id.settingMark, 42);
        // 43 is the highest slot, which is why the array below needs 44 entries.
        sViewsWithIds.put(R.id.mtu, 43);
    }

    public V2FragmentEquipmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is 43 mapped ids plus the root at index 0; no layouts are included, so sIncludes
        // stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private V2FragmentEquipmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's, not the slot order. For example, the first argument,
        // addDevice, is bindings[6] because R.id.addDevice was put at 6, and rootView is
        // bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.ralravik.view.MyItemView) bindings[19]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralravik.view.MyItemView) bindings[18]
            , (com.ralravik.view.MyItemView) bindings[16]
            , (com.ralravik.view.MyItemView) bindings[35]
            , (com.ralravik.view.MyItemView) bindings[13]
            , (android.widget.ProgressBar) bindings[11]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[41]
            , (com.ralravik.view.MyItemView) bindings[30]
            , (com.ralravik.view.MyItemView) bindings[28]
            , (com.ralravik.view.MyItemView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ralravik.view.MyItemView) bindings[40]
            , (com.ralravik.view.MyItemView) bindings[22]
            , (com.ralravik.view.MyItemView) bindings[32]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ralravik.view.MyItemView) bindings[38]
            , (com.ralravik.view.MyItemView) bindings[34]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ralravik.view.MyItemView) bindings[21]
            , (com.ralravik.view.MyItemView) bindings[24]
            , (com.ralravik.view.MyItemView) bindings[23]
            , (android.widget.TextView) bindings[43]
            , (com.ralravik.view.MyItemView) bindings[25]
            , (com.ralravik.view.MyItemView) bindings[33]
            , (com.ralravik.view.MyItemView) bindings[39]
            , (com.ralravik.view.MyItemView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralravik.view.MyItemView) bindings[20]
            , (android.view.View) bindings[42]
            , (com.ralravik.view.MyItemView) bindings[27]
            , (com.ralravik.view.MyItemView) bindings[36]
            , (com.ralravik.view.MyItemView) bindings[26]
            , (com.ralravik.view.MyItemView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.ralravik.view.MyItemView) bindings[29]
            , (com.ralravik.view.MyItemView) bindings[15]
            , (com.ralravik.view.MyItemView) bindings[37]
            );
        // The root is exposed as rootView, so its tag is cleared through that field. There is no
        // separate mboundView0 as in the connect-bt binding.
        this.rootView.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Runs after every field is set. It leaves one dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Holds the same lock as invalidateAll and executeBindings, so it never sees a
            // half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, since there is no expression to evaluate.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed local fields, no property change can cause a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
