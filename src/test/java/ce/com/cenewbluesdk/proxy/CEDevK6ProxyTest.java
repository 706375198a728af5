package ce.com.cenewbluesdk.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.queue.CEDevQueue;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CEDevK6ProxyTest {
    private static final String MAC = "C1:22:33:44:55:66";

    private CEDevK6Proxy proxy;
    private SimK6Watch watch;
    private final List<Message> messages = new ArrayList<>();

    @Before
    public void setUp() {
        CEProtocolB.mtu = 20;
        proxy = new CEDevK6Proxy(RuntimeEnvironment.getApplication());
        watch = new SimK6Watch(MAC);
        proxy.setBlueTooth(watch);
        proxy.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        });
        proxy.connectDev(MAC);
        idle();
        assertTrue(proxy.isConnectOK());
        // connecting asked the watch for its device info and functions; the tests count what comes after
        assertEquals(1, watch.getReceived().get(0).getDataType());
        assertEquals(22, watch.getReceived().get(1).getDataType());
        watch.getReceived().clear();
        watch.getAcks().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Message last(String name) {
        Message found = null;
        for (Message m : messages) {
            if (m.what == name.hashCode()) found = m;
        }
        return found;
    }

    @Test
    public void goalSentByTheAppReachesTheWatchAndIsAcknowledged() {
        K6_SendGoal goal = new K6_SendGoal(8000, 5600, 320, 480, 45);

        proxy.getSendHelper().sendGoal(goal);
        idle();

        CEDevData got = watch.getReceived().get(watch.getReceived().size() - 1);
        assertEquals(111, got.getDataType());
        assertArrayEquals(goal.getBytes(), got.getData());
        Message result = last("SEND_DEV_GOAL_k6");
        assertNotNull(result);
        assertEquals(1, result.arg1);
    }

    @Test
    public void stepsHeartRateAndBatteryFromTheWatchAreDecodedAndDispatched() {
        final Integer[] battery = new Integer[1];
        proxy.getK6AnalysiDevManager().addBleDataResultListner("RCVD_battery_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                battery[0] = result;
                return false;
            }
        });
        long start = 1_766_000_000_000L;

        watch.sendBattery(83);
        watch.sendSteps(start, 6543, 4210, 215, 63);
        watch.sendHeartRate(72, start + 60_000L);
        idle();

        assertEquals(Integer.valueOf(83), battery[0]);
        assertEquals(83, last("RCVD_battery_k6").arg1);
        @SuppressWarnings("unchecked")
        ArrayList<K6_Sport> sports = (ArrayList<K6_Sport>) last("RCVD_SPORT_DATA_k6").getData().getSerializable("data");
        assertEquals(6543, sports.get(0).getWalkSteps());
        assertEquals(4210, sports.get(0).getDistance());
        assertEquals(215, sports.get(0).getCalories());
        assertEquals(start / 1000, sports.get(0).getStarTime());
        @SuppressWarnings("unchecked")
        ArrayList<K6_HeartStruct> hearts = (ArrayList<K6_HeartStruct>) last("RCVD_SPORT_HEART_FOR_SHOW").getData().getSerializable("data");
        assertEquals(72, hearts.get(0).getHeartNums());
        assertEquals(start + 60_000L, hearts.get(0).getTime());
        assertEquals(3, watch.getAcks().size());
        assertEquals(CEProtocolB.ACK_OK, watch.getAcks().get(1).getData()[0]);
    }

    @Test
    public void aMessageWithABadCrcIsRefusedAndNotDispatched() {
        watch.corruptNextMessage();
        watch.sendBattery(50);
        idle();

        assertEquals(null, last("RCVD_battery_k6"));
        assertEquals(CEProtocolB.ACK_CRC_ERROR, watch.getAcks().get(0).getData()[0]);
    }

    @Test
    public void aMessageWithALostPacketIsDroppedAndTheNextOneGetsThrough() {
        long start = 1_766_000_000_000L;
        watch.losePacketOfNextMessage(1);
        watch.sendSteps(start, 100, 70, 4, 1);
        idle();
        assertEquals(null, last("RCVD_SPORT_DATA_k6"));
        assertEquals(0, watch.getAcks().size());

        watch.sendSteps(start, 200, 140, 8, 2);
        idle();

        @SuppressWarnings("unchecked")
        ArrayList<K6_Sport> sports = (ArrayList<K6_Sport>) last("RCVD_SPORT_DATA_k6").getData().getSerializable("data");
        assertEquals(200, sports.get(0).getWalkSteps());
    }

    @Test
    public void anUnacknowledgedMessageIsSentAgainThenReportedFailed() {
        watch.setAcknowledging(false);

        proxy.getSendHelper().sendGoal(new K6_SendGoal(1000, 800, 50, 420, 30));
        idle();
        for (int i = 0; i <= CEDevQueue.MAX_RETRY; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CEDevQueue.ACK_TIMEOUT));
        }

        assertEquals(1 + CEDevQueue.MAX_RETRY, watch.getReceived().size());
        assertEquals(0, last("SEND_DEV_GOAL_k6").arg1);
    }
}
