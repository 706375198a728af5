/*
 * Shows a list of on/off rows whose states live in one integer bitmask read from shared
 * preferences, and sends the edited mask out when the user leaves. onCreate loads the mask and
 * hands it to PushSettingAdapter, which holds it while the screen is open. On back,
 * syncMsgPushToBle reads the mask back from the adapter, stores it and passes it to
 * K6BlueTools.sendWatchFace.
 */
package com.daltatix.view.activity.device.notice;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;

import com.ralravik.baseActivity.BaseBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;

public class MessagePushActivity extends BaseBlueActivity {

    ListView mSettingListView;
    PushSettingAdapter mPushSettingAdapter;

    int mSettingValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_pushmsg);

        setTitle(getString(R.string.CE_MessagePush));

        // Must be read before initListView, which seeds the adapter with this value.
        mSettingValue = SharedPreferenceUtils.getInstance().getPushSettingValue();

        initListView();

    }


    private void initListView(){
        mSettingListView = (ListView) findViewById(R.id.pushSettingList);
        mPushSettingAdapter = new PushSettingAdapter(this,mSettingValue);
        mSettingListView.setAdapter(mPushSettingAdapter);
    }


    @Override
    public void OnDataReceived(Message msg) {
        // Only one incoming message code is matched, and that case only logs.
        switch (msg.what) {
            // watch face and notification setting received
            case -1772418215:
                L.e("rd95","OnDataReceived: + message = message.what=RCVD_Watch_Face_And_Notification_Set_k6");
                break;
            default:

                break;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        syncMsgPushToBle();
    }


    /**
     * The adapter's copy is the current one, because switch toggles change only the adapter's
     * field. Saving before sending keeps the stored mask equal to what was sent.
     */
    public void syncMsgPushToBle(){
        mSettingValue = mPushSettingAdapter.getPushSettingValue();

        SharedPreferenceUtils.getInstance().setPushSettingValue(mSettingValue);

        K6BlueTools.sendWatchFace(new K6_Send_Watch_Face_And_Notification_Set(mSettingValue));
    }

}
