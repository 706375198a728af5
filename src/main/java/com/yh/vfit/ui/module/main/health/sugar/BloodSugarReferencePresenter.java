/*
 * Presenter for the reference screen: it forwards queries, saves and deletions to
 * BloodSugarReferenceModel and returns the results directly, with no view callbacks. Its helpers
 * convert between text entered or shown and the stored integers. Times are stored as minutes since
 * midnight, which parseTimeToMinutes produces and formatMinutes turns back into text. Sugar values
 * are stored in hundredths, which parseSugarValue produces from decimal text.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.ui.base.presenter.BasePresenter;

import java.math.BigDecimal;
import java.util.List;

public class BloodSugarReferencePresenter extends BasePresenter<BloodSugarReferenceContract.IBloodSugarReferenceView, BloodSugarReferenceModel> implements BloodSugarReferenceContract.IBloodSugarReferencePresenter {
    public BloodSugarReferencePresenter(BloodSugarReferenceContract.IBloodSugarReferenceView view) {
        super(view);
    }

    @Override
    public BloodSugarReferenceModel createModel() {
        return new BloodSugarReferenceModel(this);
    }

    /**
     * 根据数据类型获取历史参考值
     *
     * @param dataType 数据类型
     * @return 返回参考值
     */
    public List<BloodSugarReference> getReferences(int dataType) {
        return getModel().getReferencesByDataType(dataType);
    }

    /**
     * 根据参考类型获取参考值
     *
     * @param referenceType 参考类型
     * @return 返回参考值
     */
    public List<BloodSugarReference> getReferencesByType(int referenceType) {
        return getModel().getReferencesByReferenceType(referenceType);
    }

    public List<BloodSugarStandard> getStandards() {
        return getModel().getAllStandards();
    }

    /**
     * 保存历史参考值
     *
     * @param references 历史参考值
     */
    public void saveReferences(List<BloodSugarReference> references) {
        getModel().saveReferences(references);
    }

    public void deleteReferences(List<BloodSugarReference> references) {
        getModel().deleteReferences(references);
    }

    /**
     * Builds a new entity that is not yet stored; times are minutes since midnight and the
     * reference is in hundredths, as the helpers below produce.
     */
    public BloodSugarReference buildReference(int dataType, int referenceType, int startTime, int endTime, int reference) {
        BloodSugarReference rp = new BloodSugarReference();
        rp.setDataType(dataType);
        rp.setReferenceType(referenceType);
        rp.setStartTime(startTime);
        rp.setEndTime(endTime);
        rp.setReference(reference);
        return rp;
    }

    /**
     * 时间格式转分钟
     *
     * @param time 时间格式   0:00
     * @return 返回分钟
     */
    public int parseTimeToMinutes(String time) {
        // Expects "H:mm": "8:30" gives 510. Text without a colon makes indexOf return -1, and
        // substring then throws; non-digit parts throw NumberFormatException.
        int pos = time.indexOf(":");
        int h = Integer.parseInt(time.substring(0, pos));
        int m = Integer.parseInt(time.substring(pos + 1));
        return h * 60 + m;
    }



    public boolean isNumeric(String str) {
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and text with surrounding
            // spaces; null raises NullPointerException, which is not caught here.
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 保存血糖标准值
     *
     * @param standards 血糖标准值
     */
    public void saveStandards(List<BloodSugarStandard> standards) {
        getModel().saveStandards(standards);
    }

    public int parseSugarValue(String value) {
        double sugar = Double.parseDouble(value);
        // BigDecimal.valueOf goes through the double's shortest decimal text, so "0.29" gives
        // exactly 29, where (int) (0.29 * 100) gives 28. intValue drops any further digits:
        // "5.678" gives 567.
        return BigDecimal.valueOf(sugar).movePointRight(2).intValue();
    }

    public String formatMinutes(int mins) {
        // 605 minutes gives "10:05"; values of 1440 or more give hours past 23, because nothing
        // wraps.
        int hour = mins / 60;
        int minute = mins % 60;
        String h = hour < 10 ? ("0" + hour) : String.valueOf(hour);
        String m = minute < 10 ? ("0" + minute) : String.valueOf(minute);
        return h + ":" + m;
    }

    public String formatTwoDigits(int number) {
        // Only numbers below 10 are padded; 10 and above keep all their digits.
        return number < 10 ? ("0" + number): String.valueOf(number);
    }
}
