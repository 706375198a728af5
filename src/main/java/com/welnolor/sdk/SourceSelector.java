package com.welnolor.sdk;

import android.content.Context;

import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.SourceVO;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public abstract class SourceSelector {

    // Copies of all sources of the item except the one with the given source's id
    public static ArrayList getOtherSources(AdItem itemVO, SourceVO source) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < itemVO.getAdSource().size(); i++) {
            // Ids are compared by their text, so equal values match whatever type getId returns.
            if (!(source.getId()+"").equals(itemVO.getAdSource().get(i).getId()+"")) {
                // New objects, so changing the result leaves the item's own sources untouched.
                SourceVO s = new SourceVO();
                s.setId(itemVO.getAdSource().get(i).getId());
                s.setRate(itemVO.getAdSource().get(i).getRate());
                s.setSource(itemVO.getAdSource().get(i).getSource());
                s.setShowAfterTimeOut(itemVO.getAdSource().get(i).isShowAfterTimeOut());
                s.setPrice(itemVO.getAdSource().get(i).getPrice());
                result.add(s);
            }
        }
        return result;
    }

    // True when index is at or beyond the sum of all positive rates
    public static boolean isRateSumReached(AdItem itemVO, int index) {
        int sum = 0;
        for(SourceVO sourceVO :itemVO.getAdSource()) {
            // Rates of zero or below add nothing; with no sources the sum is 0, so any index of 0
            // or more counts as reached.
            if(sourceVO.getRate() <= 0) {
                continue;
            }

            sum += sourceVO.getRate();
        }

        return index >= sum;
    }

    // Each source is added rate times, so the random pick is weighted by rate
    public static SourceVO pickWeightedSource(AdItem item, int position, Context context) {
        // Rates 3 and 1 give a list of 4 entries, so the first source is picked 3 times in 4.
        List<SourceVO> list = new ArrayList();

        for(SourceVO option : item.getAdSource()) {
            if (option.getRate() > 0) {
                for(int i = 0; i < option.getRate(); ++i) {
                    list.add(option);
                }
            }
        }
        // At least one source needs a positive rate; with an empty list nextInt throws
        // IllegalArgumentException.
        int randIndex = new SecureRandom().nextInt(list.size());
        return list.get(randIndex);
    }


}
