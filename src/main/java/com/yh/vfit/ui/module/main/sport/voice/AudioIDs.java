/*
 * Holds the string id of each voice prompt clip used during a workout: status announcements,
 * summary and metric labels, number words, units and encouragement lines. Each value is used
 * unchanged as a file name. AudioItem.buildFilePath turns an id into "<lan>_<gender>/<id>.mp3"
 * under the app assets, and SportAudio plays a list of such items one after another. A value
 * therefore has to match an asset file name in every language and gender folder that gets played.
 */
package com.yh.vfit.ui.module.main.sport.voice;

public class AudioIDs {
    /**
     * Renaming any value here also means renaming the matching .mp3 file, because the id goes into
     * the asset path without passing through any lookup table.
     */
    public final static String audio_id_activity_gps_signal_resume="activity_gps_signal_resume"; //GPS已连接
    public final static String audio_id_activity_gps_signal_miss="activity_gps_signal_miss";     //GPS已断开
    public final static String audio_id_activity_started="activity_started";  //运动开始
    public final static String audio_id_activity_resumed="activity_resumed";  //运动继续
    public final static String audio_id_activity_paused="activity_paused";     //运动暂停
    public final static String audio_id_activity_stop="activity_stop";     //运动结束

    /**
     * These labels carry no numbers of their own. SportAudio plays a list in order, so a label,
     * its number clips and a unit clip can be queued together as one announcement.
     */
    public final static String audio_id_workout_summary="workout_summary";   //您的活动评估概括如下：
    public final static String audio_id_total_time="total_time"; //持续时间
    public final static String audio_id_total_distance="total_distance"; //距离
    public final static String audio_id_average_pace="average_pace"; //平均配速
    public final static String audio_id_average_speed="average_speed"; //平均速度
    public final static String audio_id_calories_burned="calories_burned"; //热量消耗

    public final static String audio_id_screen_off_reminder="screen_off_reminder";  //锁屏运动时提醒关闭屏幕
    public final static String audio_id_take_photo="take_photo";   //拍照

    /**
     * Numbers have clips only for single digits, for whole tens from 10 to 90, and for the words
     * hundred, thousand and ten thousand. A value such as 35 therefore needs two clips, "30" and
     * then "5".
     */
    public final static String audio_id_hundred="hundred"; //百
    public final static String audio_id_thousand="thousand"; //千
    public final static String audio_id_ten_thousands="ten_thousands"; //万

    public final static String audio_id_point="point"; //点
    public final static String audio_id_cal="cal";
    public final static String audio_id_kcal="kcal";

    public final static String audio_id_0="0";
    public final static String audio_id_1="1";
    public final static String audio_id_2="2";
    public final static String audio_id_3="3";
    public final static String audio_id_4="4";
    public final static String audio_id_5="5";
    public final static String audio_id_6="6";
    public final static String audio_id_7="7";
    public final static String audio_id_8="8";
    public final static String audio_id_9="9";
    public final static String audio_id_10="10";
    public final static String audio_id_20="20";
    public final static String audio_id_30="30";
    public final static String audio_id_40="40";
    public final static String audio_id_50="50";
    public final static String audio_id_60="60";
    public final static String audio_id_70="70";
    public final static String audio_id_80="80";
    public final static String audio_id_90="90";

    /**
     * "minute" and "minutes" are separate files even though both carry the same Chinese gloss, so
     * both must exist in every folder that gets played.
     */
    public final static String audio_id_minute="minute"; //分
    public final static String audio_id_minutes="minutes"; //分
    public final static String audio_id_second="second"; //秒
    public final static String audio_id_hour="hour"; //时

    public final static String audio_id_kilometer="kilometer"; //公里
    public final static String audio_id_per_kilometer="per_kilometer"; //每公里
    public final static String audio_id_mile="mile"; //英里
    public final static String audio_id_per_mile="per_mile"; //每英里

    public final static String audio_id_kilometers_per_hour="kilometers_per_hour"; //公里每小时
    public final static String audio_id_miles_per_hour="miles_per_hour"; //英里每小时
    public final static String audio_id_metre_per_second="metre_per_second"; //米每秒


    public final static String audio_id_time="time"; //时间
    public final static String audio_id_distance="distance"; //距离
    public final static String audio_id_distance1="distance1"; //已经
    public final static String audio_id_current_pace="current_pace"; //当前配速
    public final static String audio_id_current_speed="current_speed"; //当前速度
    public final static String audio_id_target_is_close_to="target_is_close_to"; //目标接近
    public final static String audio_id_you_have_completed="you_have_completed"; //你已经完成
    public final static String audio_id_the_rhythm_of_this_is_you_want_to_fly="the_rhythm_of_this_is_you_want_to_fly"; //运动节奏棒得想飞
    public final static String audio_id_you_run_have_legs_ah_is_going_to_catch_up_with_the_bolt="you_run_have_legs_ah_is_going_to_catch_up_with_the_bolt"; //你的跑姿真是有腿腿啊 快超车啦
    public final static String audio_id_you_are_slow="you_are_slow"; //你是要开倍速吗
    public final static String audio_id_in_the_persistence_will_amount_to_mark="in_the_persistence_will_amount_to_mark"; //记得坚持哟
    public final static String audio_id_you_are_advance_more_come_on="you_are_advance_more_come_on"; //真棒，继续加油啊
}
