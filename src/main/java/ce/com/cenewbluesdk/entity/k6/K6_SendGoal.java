/*
 * Packs step, distance, calorie and sleep goals into a fixed 16-byte record and wraps it as a
 * single-item send command of data type 111. The constructor converts each int once with
 * ByteUtil.intToByte, getBytes lays the converted arrays into 4-byte slots, and toCEDevData sets
 * the item length from getItemSize so that the header agrees with the payload size.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * 发送运动目标
 */
public class K6_SendGoal extends BaseData implements Serializable {
    //步
    private byte[] step;
    //米
    private byte[] distance;
    //千卡
    private byte[] calories;
    //分钟
    private byte[] sleep;
    //分钟
    private  byte[] duration;

    /**
     *
     * @param step Steps
     * @param distance Distances (meters)
     * @param calories Calories (Kcal)
     * @param sleep Activity Time
     */
    public K6_SendGoal(int step,int distance,int calories,int sleep,int duration) {
        this.step =ByteUtil.intToByte(step);
        this.distance=ByteUtil.intToByte(distance);
        this.calories=ByteUtil.intToByte(calories);
        this.sleep=ByteUtil.intToByte(sleep);
        this.duration=ByteUtil.intToByte(duration);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        // Offsets 0, 4, 8 and 12 hold step, distance, calories and sleep, so each converted array
        // must have at least 4 bytes or arraycopy throws.
        System.arraycopy(step, 0, bytes, 0, 4);
        System.arraycopy(distance, 0, bytes, 4, 4);
        System.arraycopy(calories, 0, bytes, 8, 4);
        System.arraycopy(sleep, 0, bytes, 12, 4);
        return bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ce = new CEDevData(CEProtocolB.CMD_SEND, 111);
        ce.setItemL(getItemSize());
        ce.setItemNumber(1);
        ce.setData(getBytes());
        return ce;
    }


    /**
     * Fixed at 16 because getBytes fills four 4-byte slots, and a layout change must change this
     * value too.
     */
    public static int getItemSize() {
        return 16;
    }
}
