/*
 * Converts between the text forms shown for blood-sugar reference settings and the integers stored
 * in a BloodSugarReference. Clock times become minutes of the day and back, and decimal readings
 * become hundredths.
 */
package com.daltatix.view.activity.home.sugar;

import com.ralravik.data.sql.entity.BloodSugarReference;

import java.math.BigDecimal;

public class BloodSugarReferenceModel {

    public BloodSugarReference setBloodSugarReference(String userId, int datatype, int refereceType, int start, int end, int reference) {
        BloodSugarReference bloodSugarReference = new BloodSugarReference();
        bloodSugarReference.setUserId(userId);
        bloodSugarReference.setDataType(datatype);
        bloodSugarReference.setReferenceType(refereceType);
        bloodSugarReference.setStartTime(start);
        bloodSugarReference.setEndTime(end);
        bloodSugarReference.setReference(reference);
        return bloodSugarReference;
    }


    /**
     * "07:30" gives 7*60+30 = 450. Input without a colon makes substring throw.
     */
    public int getMinute(String time) {
        return Integer.parseInt(time.substring(0, time.indexOf(":"))) * 60
                + Integer.parseInt(time.substring(time.indexOf(":") + 1));
    }

    public int getReference(String reference) {
        // "5.6" becomes 560. Digits past the second decimal are dropped, so "5.678" gives 567.
        return BigDecimal.valueOf(Double.parseDouble(reference)).movePointRight(2).intValue();
    }

    /**
     * Inverse of getMinute with two-digit zero padding: 450 gives "07:30".
     */
    public String getTime(int minute) {
        int hour = minute / 60;
        int mi = minute % 60;
        String strhour;
        if (hour < 10)
            strhour = "0" + hour;
        else
            strhour = String.valueOf(hour);
        if (mi < 10)
            strhour += ":0" + mi;
        else
            strhour += ":" + mi;
        return strhour;
    }
}
