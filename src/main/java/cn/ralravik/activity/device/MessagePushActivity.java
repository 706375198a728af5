/*
 * Shows the notification push settings as a list, using PushSettingAdapter seeded with the integer
 * value stored in preferences. When the user presses back, the adapter's current value is saved
 * locally and sent to the watch in a single watch-face-and-notification message. Incoming messages
 * of that kind are only logged.
 */
package cn.ralravik.activity.device;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;

import cn.ralravik.adapter.PushSettingAdapter;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import com.daltatix.vfit.R;

public class MessagePushActivity extends BaseBlueActivity {

    ListView pushList;
    PushSettingAdapter pushAdapter;
    int pushSettingValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_pushmsg);
        setTitle(getString(R.string.CE_MessagePush));
        pushSettingValue = SharedPreferenceUtils.getInstance().getPushSettingValue();
        initListView();
    }

    private void initListView() {
        pushList = (ListView) findViewById(R.id.pushSettingList);
        pushAdapter = new PushSettingAdapter(this,pushSettingValue);
        pushList.setAdapter(pushAdapter);
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Matches the message by a string's hash code and only writes a log line; no state
        // changes.
        if (msg.what == "SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6".hashCode()) {
            L.e("rd95", "OnDataReceived: + message = message.what=RCVD_Watch_Face_And_Notification_Set_k6");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        syncMsgPushToBle();
    }

    public void syncMsgPushToBle(){
        // The adapter holds the edited value, so it is read back here before being saved and sent.
        pushSettingValue = pushAdapter.getPushSettingValue();
        //保存设置到本地
        SharedPreferenceUtils.getInstance().setPushSettingValue(pushSettingValue);
        //同步数据到蓝牙
        K6_Send_Watch_Face_And_Notification_Set k6Send2 = new K6_Send_Watch_Face_And_Notification_Set(pushSettingValue);
        K6BlueTools.sendWatchFace(k6Send2);
    }

}
