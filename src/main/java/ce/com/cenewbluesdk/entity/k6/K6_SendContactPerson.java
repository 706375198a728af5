/*
 * Encodes a contact list (name plus phone number per entry) into one or more send packets of data
 * type 0x87. toAllCEDevData walks the contacts in order and packs them greedily into batches of at
 * most 220 bytes of encoded entries. It then wraps each batch in a CEDevData carrying a 1-based
 * packet number. Each entry's bytes come from K6ContactPersonItem.getBytes, and getBytes adds a
 * two-byte header of packet number and entry count.
 */
package ce.com.cenewbluesdk.entity.k6;

import android.text.TextUtils;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class K6_SendContactPerson extends BaseData implements Serializable {
    public ArrayList<K6ContactPersonItem> item;

    /**
     * Copies the caller's list, so later changes to that list do not alter what gets encoded.
     */
    public K6_SendContactPerson(List<K6ContactPersonItem> item) {
        this.item = new ArrayList<>(item);
    }

    /**
     * 数据包编号 + 数据包条数 + 数据包内容
     */
    public byte[] getBytes(int number, ArrayList<K6ContactPersonItem> item) {
        // Both header bytes are cast to byte and keep only their low 8 bits. For example, three
        // 7-byte entries give 2 + 21 = 23 bytes.
        byte[] result = new byte[2];
        result[0] = (byte) number;
        result[1] = (byte) item.size();
        for (K6ContactPersonItem item1 : item) {
            byte[] itemBytes = item1.getBytes();
            byte[] temp = new byte[result.length + itemBytes.length];
            System.arraycopy(result, 0, temp, 0, result.length);
            System.arraycopy(itemBytes, 0, temp, result.length, itemBytes.length);
            result = temp;
        }

        return result;
    }

    /**
     * Sums the encoded length of every contact in the whole list, not only the current batch, so
     * every packet gets the same item length.
     */
    public int getItemSize() {
        int size = 0;
        for (K6ContactPersonItem item1 : item) {
            size += item1.getBytes().length;
        }
        return size;
    }

    @Override
    public CEDevData toCEDevData() {

        // Returns an empty packet; the actual contact data is produced by toAllCEDevData.
        return new CEDevData();
    }

    /**
     * Greedy split example: entries of 100, 100 and 50 bytes. The first two total 200, which is at
     * most 220, and are kept. Adding the third would make 250, so packet 1 holds two entries and
     * packet 2 holds the third. An empty contact list yields an empty result.
     */
    public List<CEDevData> toAllCEDevData() {
        List<CEDevData> devData = new ArrayList<>();
        ArrayList<K6ContactPersonItem> tempPerson = new ArrayList<>();
        //开始位置用来判断包是否超长
        int start = 0;
        for (int i = 0; i < item.size(); i++) {
            K6ContactPersonItem person = item.get(i);
            final byte[] bytes = person.getBytes();
            int length = bytes.length;
            if (start + length <= 220) {
                tempPerson.add(person);
                start += length;
                // The last contact fits, so no later iteration will flush the batch; it must be
                // emitted here.
                if (i == item.size() - 1) {
                    //没有下一条信息了，且没有超长
                    CEDevData data = new CEDevData();
                    data.setCmd(CEProtocolB.CMD_SEND);
                    data.setDataType(0x87);
                    data.setItemL(getItemSize());
                    // The packet number is 1-based and equals the count of packets already built
                    // plus one.
                    data.setItemNumber(devData.size() + 1);
                    data.setData(getBytes(devData.size() + 1, tempPerson));
                    devData.add(data);
                    tempPerson.clear();
                }
            } else {
                //加上这条信息后超长了
                //将之前存好的包添加进集合
                CEDevData data = new CEDevData();
                data.setCmd(CEProtocolB.CMD_SEND);
                data.setDataType(0x87);
                data.setItemL(getItemSize());
                data.setItemNumber(devData.size() + 1);
                data.setData(getBytes(devData.size() + 1, tempPerson));
                devData.add(data);
                tempPerson.clear();
                //将超长了的信息存放进新包里
                tempPerson.add(person);
                // The overflowing contact starts the new batch, so the running size restarts at
                // its own length.
                start = length;
                // The batch just started holds only the final contact, so it is emitted
                // immediately.
                if (i == item.size() - 1) {
                    //若是新包里人数的最后一条数据，则不再执行循环，需要自己创建一个包加进集合
                    CEDevData data2 = new CEDevData();
                    data2.setCmd(CEProtocolB.CMD_SEND);
                    data2.setDataType(0x87);
                    data2.setItemL(getItemSize());
                    data2.setItemNumber(devData.size() + 1);
                    data2.setData(getBytes(devData.size() + 1, tempPerson));
                    devData.add(data2);
                }
            }
        }
        return devData;
    }

    public static class K6ContactPersonItem implements Serializable {
        private byte nameLen;
        private byte phoneLen;
        private byte[] names;
        private byte[] phoneNumbers;

        public K6ContactPersonItem(String name, String phone) {
            this.names = name.getBytes(StandardCharsets.UTF_8);
            this.nameLen = (byte) this.names.length;
            // A null or empty phone gives a zero-length number, so the entry encodes phoneLen 0.
            this.phoneNumbers = TextUtils.isEmpty(phone) ? new byte[0] : stringToASCII(phone);
            this.phoneLen = (byte) this.phoneNumbers.length;
        }

        public byte getNameLen() {
            return nameLen;
        }

        public void setNameLen(byte nameLen) {
            this.nameLen = nameLen;
        }

        public byte getPhoneLen() {
            return phoneLen;
        }

        public void setPhoneLen(byte phoneLen) {
            this.phoneLen = phoneLen;
        }

        public byte[] getNames() {
            return names;
        }

        public void setNames(byte[] names) {
            this.names = names;
        }

        public byte[] getPhoneNumbers() {
            return phoneNumbers;
        }

        public void setPhoneNumbers(byte[] phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
        }

        /**
         * 名字长度(1B) + 名字() + 号码长度(1B)  + 号码()
         */
        public byte[] getBytes() {
            // Layout example: name "Al" and phone "123" give [2,'A','l',3,'1','2','3'], which is 7
            // bytes.
            byte[] result = new byte[1 + nameLen + 1 + phoneLen];
            result[0] = nameLen;
            System.arraycopy(names, 0, result, 1, nameLen);
            result[nameLen + 1] = phoneLen;
            System.arraycopy(phoneNumbers, 0, result, nameLen + 2, phoneLen);
            return result;
        }


        /**
         * Keeps only the low 8 bits of each char. An empty or null input returns null, which is
         * why the constructor checks for emptiness before calling it.
         */
        public byte[] stringToASCII(String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            char[] cs = value.toCharArray();
            byte[] result = new byte[cs.length];
            for (int i = 0; i < cs.length; i++) {
                result[i] = (byte) cs[i];
            }
            return result;
        }
    }
}
