/*
 * Packs the user's body data into the 9-byte payload the watch takes and wraps it as a single-item
 * send message. There is no parsing path; values only go to the watch.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;

/**
 * User data for the watch (data type 4): id, sex, age, height (cm), weight (kg), and a spare byte.
 */
public class K6_SendUserInfo extends BaseData implements Serializable {
    public static final int DATA_TYPE = 4;

    private int userId;
    private int sex;
    private int age;
    private int height;
    private int weight;
    private int reserve;

    public K6_SendUserInfo(long userId, int sex, int age, int height, int weight, int reserve) {
        // A long id keeps only its low 32 bits, which is all getBytes writes.
        this.userId = (int) userId;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.reserve = reserve;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[9];
        long userIdV = userId;
        // The id goes out low byte first in bytes 0 to 3. Every other field is one byte, so only
        // its low 8 bits survive: a weight of 300 is sent as 44.
        bytes[0] = (byte) (userIdV >> 0);
        bytes[1] = (byte) (userIdV >> 8);
        bytes[2] = (byte) (userIdV >> 16);
        bytes[3] = (byte) (userIdV >> 24);
        long sexV = sex;
        bytes[4] = (byte) (sexV >> 0);
        long ageV = age;
        bytes[5] = (byte) (ageV >> 0);
        long heightV = height;
        bytes[6] = (byte) (heightV >> 0);
        long weightV = weight;
        bytes[7] = (byte) (weightV >> 0);
        long reserveV = reserve;
        bytes[8] = (byte) (reserveV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 9;
    }

    public int getUserId() {
        return userId;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getReserve() {
        return reserve;
    }

    @Override
    public CEDevData toCEDevData() {
        // The whole 9-byte payload is one item, so the item length equals the data length and the
        // item count is 1.
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_SendUserInfo{" + "userId=" + userId + ", " + "sex=" + sex + ", " + "age=" + age + ", " + "height=" + height + ", " + "weight=" + weight + ", " + "reserve=" + reserve + "}";
    }
}
