/*
 * Describes one voice clip by id, language and gender, and maps it to a relative asset path.
 * SportAudio builds these through create and opens the path with its AssetManager.
 */
package com.yh.vfit.ui.module.main.sport.voice;

import java.io.File;

public class AudioItem {
    public static final int Lan_En=0;
    public static final int Lan_Ch=1;
    public  static final int Gender_Male=0;
    public static final int Gender_FeMale=1;
    /**
     * The defaults are female and Chinese, but create overwrites both with the values it is given.
     */
    private int gender=1;
    private int lan=1;
    private  String audioId;
    /**
     * The arguments are not checked. A language or gender outside the constants above makes
     * buildFilePath return null.
     */
    public static AudioItem create(String audioId,int gender,int lan){
        AudioItem item=new AudioItem();
        item.audioId=audioId;
        item.gender=gender;
        item.lan=lan;
        return  item;
    }
    // Asset path of the clip, e.g. "ch_female/<audioId>.mp3"; null if language or gender is unknown
    public String buildFilePath(){
        String strLan=null;
        if(lan==Lan_Ch){
            strLan="ch";
        }else if(lan==Lan_En){
            strLan="en";
        }
        String strGender=null;
        if(gender==Gender_Male){
            strGender="male";
        }else if(gender==Gender_FeMale){
            strGender="female";
        }

        if(strGender!=null&&strLan!=null&&audioId!=null){
            StringBuffer sb=new StringBuffer();
            sb.append(strLan);
            sb.append("_");
            sb.append(strGender);
            sb.append(File.separator);

            sb.append(audioId);
            sb.append(".mp3");
            return  sb.toString();
        }
        return null;
    }
}
