/*
 * Turns a real-time temperature packet from the device into a list of
 * K6_DATA_TYPE_REAL_TEMPERATURE records and forwards any non-empty list as a message. The
 * constructor registers data type 24 and the message type string. realProcess parses the raw
 * bytes. dispatchResult and processResult cast that same list back and pass it to sendTemperatures
 * and acceptTemperatures, both of which return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_TEMPERATURE;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_REAL_TEMPERATURE extends BaseK6AnalysiDevData {
	
	
	public ProcessDATA_TYPE_REAL_TEMPERATURE(CEDevK6Proxy k6Proxy) {
		super(k6Proxy);
		setDataType(24);
		setMessageType("RCVD_DATA_TYPE_REAL_TEMPERATURE");
	}
	@Override
	protected Object realProcess(byte[] receiveValue) {
		return parseTemperatures(receiveValue);
	}
	@Override
	protected boolean dispatchResult(Object analysicResult) {
		return sendTemperatures((ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>)analysicResult);
	}
	@Override
	protected boolean processResult(Object analysicResult) {
		return acceptTemperatures((ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>)analysicResult);
	}


	
	




	
	protected ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> parseTemperatures(byte[] allData) {
	
		// A null packet, or one shorter than the three-byte header, gives an empty list, so
		// dispatch sends nothing.
		if (allData == null || allData.length < 3) {
			return new ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>();
		}
		// Bytes 0–1 form allItem, which is only logged. Byte 2 is read unsigned (0–255) and is the
		// number of records to read from this packet.
		int allItem = ByteUtil.byte2ToInt(new byte[]{allData[0],allData[1]});
		int item = allData[2]&0xff;
			
		CEDevK6Proxy.lge("体温："+"allItem="+allItem+"   "+"item= "+item);
		
		ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> result = new ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>();
		byte[] aItemData;

		int offset = 3;
		for (int i = 0; i < item; i++) {
			// Records have a fixed size and follow the header back to back. For example, with item
			// = 2 the packet needs 3 + 2 × itemSize bytes; a shorter packet yields only the
			// complete records before the cut.
			if (offset + K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize() > allData.length) {
				break;
			}
			aItemData = new byte[K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize()];
			System.arraycopy(allData, offset, aItemData, 0,
					K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize());
			K6_DATA_TYPE_REAL_TEMPERATURE k6_DATA_TYPE_REAL_TEMPERATURE = new K6_DATA_TYPE_REAL_TEMPERATURE(
					aItemData);
			CEDevK6Proxy.lge("接收到体温数据:"+k6_DATA_TYPE_REAL_TEMPERATURE.toString());
			result.add(k6_DATA_TYPE_REAL_TEMPERATURE);
			offset += K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize();
		}
		return result;
	}
	protected boolean sendTemperatures(ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> k6_DATA_TYPE_REAL_TEMPERATUREs) {
		// An empty list sends no message. The list is cast to Serializable so it can be carried in
		// the created message.
		if(k6_DATA_TYPE_REAL_TEMPERATUREs.size()>0){
			devProxy.sendMeg(devProxy.createMessage(getMessageType(), (Serializable) k6_DATA_TYPE_REAL_TEMPERATUREs));
		}
		return false;
	}
	protected boolean acceptTemperatures(ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> k6_DATA_TYPE_REAL_TEMPERATUREs) {
		return false;
	}
}
