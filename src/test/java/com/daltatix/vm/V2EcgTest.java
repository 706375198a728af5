package com.daltatix.vm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ECG screen: starting asks the Bluetooth service for the watch's ECG test, and the ECG records the
 * service passes on reach the screen as heart rate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class V2EcgTest {

    @Test
    public void startTestAndPassOnTheWatchsHeartRate() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        List<Message> atService = bindService();
        shadowOf(Looper.getMainLooper()).idle();
        Messenger toApp = atService.get(0).replyTo;
        UriSharedPreferenceUtils.setkey_connect_states("1");

        // the ECG screen's view model, as V2ECGActivity gets it (its data-binding layout needs the
        // generated DataBinderMapperImpl, not in the build yet)
        V2EcgVM viewModel = new V2EcgVM(app);
        assertEquals(0, (int) viewModel.testStatus.getValue());

        viewModel.sendStartCmd(1);
        shadowOf(Looper.getMainLooper()).idle();
        Message start = atService.get(atService.size() - 1);
        assertEquals(713973461, start.what);
        assertEquals(2, (int) viewModel.testStatus.getValue());

        // the watch reports an ECG record with heart rate 72
        byte[] record = new byte[K6_DATA_TYPE_REAL_ECG.getItemSize()];
        record[4] = 72;
        ArrayList<K6_DATA_TYPE_REAL_ECG> records = new ArrayList<>();
        records.add(new K6_DATA_TYPE_REAL_ECG(record));
        Message report = Message.obtain(null, -1256431496);
        Bundle data = new Bundle();
        data.putSerializable("data", records);
        report.setData(data);
        toApp.send(report);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(72, viewModel.mK6_data_type_real_ecgMutableLiveData.getValue().getHeart());

        // stop, then the watch goes away: a start is not sent and the screen is told so
        viewModel.sendStartCmd(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) viewModel.testStatus.getValue());
        int sent = atService.size();
        UriSharedPreferenceUtils.setkey_connect_states("0");
        viewModel.sendStartCmd(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, atService.size());
        assertEquals(1, (int) viewModel.testStatus.getValue());
    }

    /** Binds the App to the Bluetooth service's end of the link, which keeps what the app asks of the watch. */
    public static List<Message> bindService() {
        App app = (App) RuntimeEnvironment.getApplication();
        List<Message> atService = new ArrayList<>();
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                atService.add(Message.obtain(msg));
            }
        });
        Intent bind = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, "com.ralravik.data.blue.blue_thread.BlueToothService"), service.getBinder());
        app.startBlueTooth();
        return atService;
    }
}
