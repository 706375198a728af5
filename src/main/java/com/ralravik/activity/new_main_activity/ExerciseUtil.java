/*
 * Maps a numeric sport type to a pair of resource ids, one for its name string and one for its
 * timeline icon. It also formats numbers for time display, by zero-padding them and by splitting
 * minutes into hours and minutes.
 */
package com.ralravik.activity.new_main_activity;

import com.daltatix.vfit.R;

/**
 * 运动类型
 */
public class ExerciseUtil {

    public ExerciseUtil() { }

    public static int[] getSportNameAndIcon(int sportType){


        // Index 0 holds the string resource id and index 1 holds the drawable resource id.
        int[] sportStrIcon = new int[2];

        // These starting values stay in place as follows: type 1 keeps both, type 10 keeps only
        // the icon, and the default branch keeps only the name. For example, type 9 gives the yoga
        // string and yoga icon, while type 3 gives the breathe string with the walk icon.
        int sportName = R.string.sport_breathe;
        int sportIcon = R.drawable.exercise_timeline_sport_ico_dance;
        switch (sportType){
            case 1:
                break;
            case 5:	//跑步类型
                sportName =R.string.sport_breathe;
                sportIcon = R.drawable.exercise_timeline_sport_ico_run;
                break;
            case 7:	//走路类型
                sportName =R.string.sport_breathe;
                sportIcon = R.drawable.exercise_timeline_sport_ico_walk;
                break;
            case 6:	//游泳
                sportName =R.string.sport_breathe;
                sportIcon = R.drawable.exercise_timeline_sport_ico_swim;
                break;
            case 9:	//瑜伽
                sportName =R.string.sport_yoga;
                sportIcon = R.drawable.exercise_timeline_sport_ico_yoga;
                break;
            case 8:	//举重
                sportName =R.string.sport_weight_lifting;
                sportIcon = R.drawable.exercise_timeline_sport_ico_weightlifting;
                break;
            case 11:	//篮球
                sportName =R.string.sport_basketball;
                sportIcon = R.drawable.exercise_timeline_sport_ico_ball;
                break;
            case 10:	//羽毛球
                sportName =R.string.sport_badminton;
                break;
            case 2:	//骑行
                sportName =R.string.sport_cycling;
                sportIcon = R.drawable.exercise_timeline_sport_ico_cycling;
                break;
            case 4:	//跑步机
                sportName =R.string.sport_running_machine;
                sportIcon = R.drawable.exercise_timeline_sport_ico_run_treadmill;
                break;
            default:
                sportIcon = R.drawable.exercise_timeline_sport_ico_walk;
                break;
        }

        sportStrIcon[0] = sportName;
        sportStrIcon[1] = sportIcon;
        return sportStrIcon;
    }


    /**
     * Values up to 9 get a leading zero: 7 gives "07", 0 gives "00", and 12 stays "12".
     */
    public static String addZoo(int data) {
        String str = data > 9 ? data + "" : "0" + data;
        return str;
    }
    /**
     * Returns {hours, minutes} using integer division and remainder, so 135 gives {2, 15}. A
     * negative input gives negative parts: -75 gives {-1, -15}.
     */
    public static int[] getHourAndMin(int minutes){


        int hour = minutes/60;
        int minute = minutes%60;
        int[] hourAndMin = {hour,minute};
        return hourAndMin;
    }


}
