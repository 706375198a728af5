/*
 * Groups the app's numeric codes into nested annotation types, each declaring constants and marked
 * with @IntDef. Lint can then check that an int field, parameter or return value annotated with,
 * for example, @DataEnum.SportType only takes one of the listed values. Constants in an annotation
 * type are implicitly public static final, so callers write DataEnum.SportType.RUN and the
 * compiler inlines the value. Most groups are sequential codes, while FunctionType, RepeatWeek and
 * TimeUpDownType use single-bit values that can be OR-ed into one mask. Every group except
 * MenstrualType has SOURCE retention.
 */
package com.yh.vfit.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DataEnum {

    // @IntDef: 二维码
    @IntDef({QRCodeType.NULL,                // 空数据
            QRCodeType.NAME_CARD,            // 名片
            QRCodeType.PAY_ALIPAY,           // 支付宝
            QRCodeType.PAY_WECHAT,           // 微信
            QRCodeType.PAY_PAYPAL,           // PayPal
            QRCodeType.PAY_GOOGLE,           // GooglePay
            QRCodeType.FRIEND_QQ,            // 分享到QQ
            QRCodeType.FRIEND_WECHAT,        // 分享到微信
            QRCodeType.FRIEND_FACEBOOK,      // 分享到FaceBook
            QRCodeType.FRIEND_TWITTER,       // 分享到Twitter
            QRCodeType.FRIEND_WHATS_APP,     // 分享到WhatsApp
            QRCodeType.FRIEND_INSTAGRAM,     // 分享到Instagram
            QRCodeType.OTHER,                // 其他
            QRCodeType.HEALTH_CODE,          // 健康码
            QRCodeType.NUCLEIN_CODE})        // 核酸码
    @Retention(RetentionPolicy.SOURCE)
    public @interface QRCodeType {
        // Codes run from 0x00 to 0x0e with no gaps, and NULL equals the default value of an unset
        // int field. With SOURCE retention the check exists only at build time; at runtime the
        // value is a plain int and any number gets through.
        int NULL = 0x00;
        int NAME_CARD = 0x01;
        int PAY_ALIPAY = 0x02;
        int PAY_WECHAT = 0x03;
        int PAY_PAYPAL = 0x04;
        int PAY_GOOGLE = 0x05;
        int FRIEND_QQ = 0x06;
        int FRIEND_WECHAT = 0x07;
        int FRIEND_FACEBOOK = 0x08;
        int FRIEND_TWITTER = 0x09;
        int FRIEND_WHATS_APP = 0x0a;
        int FRIEND_INSTAGRAM = 0x0b;
        int OTHER = 0x0c;
        int HEALTH_CODE = 0x0d;
        int NUCLEIN_CODE = 0x0e;
    }

    /**
     * The values are indexes 0 to 3, not durations. For example, TWO_HOUR is 0x02, not 120
     * minutes, so turning one into a time span needs its own mapping.
     */
    @IntDef({DataEnum.TimeIntervalType.HALF_HOUR,       //半小时方式
            DataEnum.TimeIntervalType.ONE_HOUR,         //1小时方式
            DataEnum.TimeIntervalType.TWO_HOUR,         //2小时方式
            DataEnum.TimeIntervalType.THREE_HOUR,})       //3小时方式
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeIntervalType {
        int HALF_HOUR = 0x00;
        int ONE_HOUR = 0x01;
        int TWO_HOUR = 0x02;
        int THREE_HOUR = 0x03;
    }

    // @IntDef: 月经状态
    @IntDef({DataEnum.MenstrualType.UNKNOWN,     // 未知
            DataEnum.MenstrualType.NO_PREGNANCY, // 非孕期
            DataEnum.MenstrualType.PREGNANCY})   // 孕期
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MenstrualType {
        // The only group with RUNTIME retention: the annotation is kept in the class file and can
        // be read by reflection, while the other groups are dropped after compilation.
        int UNKNOWN = 0x00;
        int NO_PREGNANCY = 0x01;
        int PREGNANCY = 0x02;
    }


    // @IntDef:支持的界面背景类型
    @IntDef({DataEnum.BackgroundType.DEFAULT,   //默认壁纸
            DataEnum.BackgroundType.SYSTEM,     //系统壁纸
            DataEnum.BackgroundType.CUSTOMIZE}) //自定义壁纸
    @Retention(RetentionPolicy.SOURCE)
    public @interface BackgroundType {
        // DEFAULT is 0, so a field never assigned reads as the default wallpaper.
        int DEFAULT = 0x00;
        int SYSTEM = 0x01;
        int CUSTOMIZE = 0x02;
    }


    // @IntDef:UP_DOWN对应的值
    @IntDef({DataEnum.TimeUpDownType.NULL,   //空数据
            DataEnum.TimeUpDownType.DATE,    //日期
            DataEnum.TimeUpDownType.SLEEP,   //睡眠
            DataEnum.TimeUpDownType.HEART,   //心率
            DataEnum.TimeUpDownType.STEP,})  //运动
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUpDownType {
        // Each non-NULL value is a single bit, so values can be combined. For example, SLEEP |
        // HEART = 0x06, which matches no single value and can be split again with & tests.
        int NULL = 0x00;
        int DATE = 0x01;
        int SLEEP = 0x02;
        int HEART = 0x04;
        int STEP = 0x08;
    }


    // @IntDef: 设备类型
    @IntDef({EquipmentModel.DEV_WATCH,  // 手表
            EquipmentModel.DEV_VAPE,    // 烟
            EquipmentModel.DEV_SZJ,     // 香薰
            EquipmentModel.DEV_TOY,     // 玩具帽
            EquipmentModel.DEV_EYE,     // 智眼
            EquipmentModel.DEV_ALARM_CLOCK,  // 静香闹钟
            EquipmentModel.DEV_INK,})   // 水墨支付二维码
    @Retention(RetentionPolicy.SOURCE)
    public @interface EquipmentModel {
        // Values start at 0x01, so 0 matches no model. Note that DEV_INK is 0x08, not 0x07.
        int DEV_WATCH = 0x01;
        int DEV_VAPE = 0x02;
        int DEV_SZJ = 0x03;
        int DEV_TOY = 0x04;
        int DEV_EYE = 0x05;
        int DEV_ALARM_CLOCK = 0x06;
        int DEV_TRANSLATION = 0x07;
        int DEV_INK = 0x08;
    }


    // @IntDef: 表盘坐标
    @IntDef({TimeLocation.TOP, TimeLocation.BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeLocation {
        // TOP is 0, so an unset value reads as TOP.
        int TOP = 0x00;
        int BOTTOM = 0x01;
    }


    // @IntDef: 参考时段
    @IntDef({DataEnum.Reference.BREAKFAST_BEFORE,  //早餐前
            DataEnum.Reference.BREAKFAST_AFTER,    //早餐后
            DataEnum.Reference.LUNCH_BEFORE,       //午餐前
            DataEnum.Reference.LUNCH_AFTER,        //午餐后
            DataEnum.Reference.DINNER_BEFORE,      //晚餐前
            DataEnum.Reference.DINNER_AFTER,       //晚餐后
            DataEnum.Reference.SLEEP_AFTER,        //睡觉后
            DataEnum.Reference.WEE_HOURS_AFTER, })  //凌晨后
    @Retention(RetentionPolicy.SOURCE)
    public @interface Reference {
        // Codes start at 1, not 0, so a zero value matches none of these periods.
        int BREAKFAST_BEFORE = 1;
        int BREAKFAST_AFTER = 2;
        int LUNCH_BEFORE = 3;
        int LUNCH_AFTER = 4;
        int DINNER_BEFORE = 5;
        int DINNER_AFTER = 6;
        int SLEEP_AFTER = 7;
        int WEE_HOURS_AFTER = 8;
    }


    // @IntDef: 运动状态
    @IntDef({DataEnum.SportState.STOP,          // 停止(开始后连接断开需要停止)
            DataEnum.SportState.START,         // 开始(手机发起开始运动)
            DataEnum.SportState.PAUSE,         // 暂停(手机发起暂停运动)
            DataEnum.SportState.CONTINUE,      // 继续(手机发起继续运动)
            DataEnum.SportState.STOP_FORCE,    // 强停(手机发起结束运动)
            DataEnum.SportState.SYNC})         // 同步数据(手机发起同步运动数据)
    @Retention(RetentionPolicy.SOURCE)
    public @interface SportState {
        // STOP is 0, so an int that was never set reads as STOP rather than as an unknown state.
        int STOP = 0x00;
        int START = 0x01;
        int PAUSE = 0x02;
        int CONTINUE = 0x03;
        int STOP_FORCE = 0x04;
        int SYNC = 0x05;
    }

    // @IntDef: 温度单位
    @IntDef({DataEnum.UnitTempType.CELSIUS, DataEnum.UnitTempType.FAHRENHEIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UnitTempType {
        // CELSIUS is 0 and FAHRENHEIT 1, so any nonzero value that slips past lint does not read
        // as Celsius.
        int CELSIUS = 0x00;     //摄氏度
        int FAHRENHEIT = 0x01;  //华氏度
    }

    // @IntDef: 距离单位
    @IntDef({DataEnum.UnitDistanceType.METER, DataEnum.UnitDistanceType.MILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UnitDistanceType {
        // MILE is 0x10, not 0x01, so code testing for miles must compare against 16. A check such
        // as value == 1 never matches.
        int METER = 0x00;       //公里
        int MILE = 0x10;       //英里
    }

    // @IntDef: 重量单位
    @IntDef({DataEnum.UnitWeightType.KG, DataEnum.UnitWeightType.POUND,
            DataEnum.UnitWeightType.STONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UnitWeightType {
        // Values run 0 to 2, and KG is the zero default.
        int KG = 0x00;       //公斤
        int POUND = 0x01;    //磅
        int STONE = 0x02;    //英石
    }


    // @IntDef: 来电功能类型
    @IntDef({DataEnum.CallControlType.NULL, DataEnum.CallControlType.ANSWER_CALL,
            DataEnum.CallControlType.HANGUP_CALL, DataEnum.CallControlType.SOUND_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallControlType {
        // NULL (0) stands for no action, and the three call actions follow as 1 to 3.
        int NULL = 0x00;          // 空数据
        int ANSWER_CALL = 0x01;   // 接听
        int HANGUP_CALL = 0x02;   // 挂断
        int SOUND_OFF = 0x03;     // 静音
    }

    // @IntDef: 播放功能类型
    @IntDef({DataEnum.MusicControlType.NULL, DataEnum.MusicControlType.PLAY,
            DataEnum.MusicControlType.PAUSE, DataEnum.MusicControlType.STOP,
            DataEnum.MusicControlType.BACKWARD, DataEnum.MusicControlType.FORWARD,
            DataEnum.MusicControlType.PLAY_OR_PAUSE, DataEnum.MusicControlType.CONTENT,
            DataEnum.MusicControlType.VOLUME_UP, DataEnum.MusicControlType.VOLUME_DOWN,
            DataEnum.MusicControlType.VOLUME_VALUE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MusicControlType {
        // Codes run from 0x00 to 0x0a without gaps. VOLUME_VALUE (0x0a) is the one entry that
        // names a level rather than a single action.
        int NULL = 0x00;              // 空数据
        int PLAY = 0x01;              // 播放
        int PAUSE = 0x02;             // 暂停
        int STOP = 0x03;              // 停止
        int BACKWARD = 0x04;          // 上一首
        int FORWARD = 0x05;           // 下一首
        int PLAY_OR_PAUSE = 0x06;     // 播放/暂停
        int CONTENT = 0x07;           // 播放内容
        int VOLUME_UP = 0x08;         // 加音量
        int VOLUME_DOWN = 0x09;       // 减音量
        int VOLUME_VALUE = 0x0a;      // 音量大小
    }


    // @IntDef: 信息功能类型
    @IntDef({DataEnum.NoticeType.NULL, DataEnum.NoticeType.CALL,
            DataEnum.NoticeType.SMS, DataEnum.NoticeType.QQ,
            DataEnum.NoticeType.WE_CHAT, DataEnum.NoticeType.MAIL,
            DataEnum.NoticeType.FACEBOOK, DataEnum.NoticeType.TWITTER,
            DataEnum.NoticeType.WHATS_APP, DataEnum.NoticeType.INSTAGRAM,
            DataEnum.NoticeType.SKYPE, DataEnum.NoticeType.LINKED_IN,
            DataEnum.NoticeType.LINE, DataEnum.NoticeType.OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NoticeType {
        // Codes run from 0x00 to 0x0d without gaps, with OTHER last, so any new source placed
        // after it gets a value above 0x0d.
        int NULL = 0x00;         // 空数据
        int CALL = 0x01;         // 来电
        int SMS = 0x02;          // 短信
        int QQ = 0x03;           // QQ
        int WE_CHAT = 0x04;      // 微信
        int MAIL = 0x05;         // Mail
        int FACEBOOK = 0x06;     // FaceBook
        int TWITTER = 0x07;      // Twitter
        int WHATS_APP = 0x08;    // WhatsApp
        int INSTAGRAM = 0x09;    // Instagram
        int SKYPE = 0x0a;        // Skype
        int LINKED_IN = 0x0b;    // LinkedIn
        int LINE = 0x0c;         // Line
        int OTHER = 0x0d;        // 其他
    }

    // @IntDef: 通知的消息特征
    @IntDef({DataEnum.NoticeAttribute.NAME, DataEnum.NoticeAttribute.NUMBER,
            DataEnum.NoticeAttribute.INFO_CONTENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NoticeAttribute {
        // NAME is 0, INFO_CONTENT is 2.
        int NAME = 0x00;             // 名称
        int NUMBER = 0x01;           // 号码
        int INFO_CONTENT = 0x02;     // 信息内容
    }

    // @IntDef:开关类型
    @IntDef({DataEnum.SwitchState.OPEN, DataEnum.SwitchState.CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchState {
        // OPEN is declared first but is 1, and CLOSE is 0, so a value never set reads as closed.
        int OPEN = 0x01;
        int CLOSE = 0x00;
    }

    // @IntDef: 重复提醒类型
    @IntDef({DataEnum.RepeatState.NEVER_REPEAT, DataEnum.RepeatState.REPEAT_EVERY_WEEK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RepeatState {
        // 0x7F equals the seven RepeatWeek day bits OR-ed together (0x01 through 0x40), and 0x80
        // is the bit just above them. A mask can test the high bit with (value & 0x80) != 0
        // independently of the day bits.
        int NEVER_REPEAT = 0x7F;
        int REPEAT_EVERY_WEEK = 0x80;
    }

    // @IntDef: 重复提醒设置每周的哪些天提醒
    @IntDef({DataEnum.RepeatWeek.SUNDAY, DataEnum.RepeatWeek.MONDAY,
            DataEnum.RepeatWeek.TUESDAY, DataEnum.RepeatWeek.WEDNESDAY,
            DataEnum.RepeatWeek.THURSDAY, DataEnum.RepeatWeek.FRIDAY,
            DataEnum.RepeatWeek.SATURDAY, DataEnum.RepeatWeek.EVERYDAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RepeatWeek {
        // One bit per weekday, from Sunday at bit 0 to Saturday at bit 6, so days combine by OR.
        // For example, MONDAY | FRIDAY = 0x02 | 0x20 = 0x22, and a given day is tested with (mask
        // & day) != 0.
        int SUNDAY = 0x01;
        int MONDAY = 0x02;
        int TUESDAY = 0x04;
        int WEDNESDAY = 0x08;
        int THURSDAY = 0x10;
        int FRIDAY = 0x20;
        int SATURDAY = 0x40;
        // 0xFF sets all seven day bits plus bit 7, the same bit as RepeatState.REPEAT_EVERY_WEEK:
        // 0x7F | 0x80 = 0xFF.
        int EVERYDAY = 0xFF;
    }

    // @IntDef: 天气状态
    @IntDef({DataEnum.WeatherType.SUNNY_DAY, DataEnum.WeatherType.PARTLY_CLOUDY,
            DataEnum.WeatherType.CLOUDY_DAY, DataEnum.WeatherType.SHOWER,
            DataEnum.WeatherType.THUNDERSHOWER, DataEnum.WeatherType.LIGHT_RAIN,
            DataEnum.WeatherType.MODERATE_RAIN, DataEnum.WeatherType.HEAVY_RAIN,
            DataEnum.WeatherType.SLEET, DataEnum.WeatherType.LIGHT_SNOW,
            DataEnum.WeatherType.MODERATE_SNOW, DataEnum.WeatherType.HEAVY_SNOW,
            DataEnum.WeatherType.SMOG, DataEnum.WeatherType.SANDSTORM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WeatherType {
        // Codes run from 0x0a to 0x17 without gaps, so 0 to 9 are not weather codes, and the
        // default 0 is not a valid type.
        int SUNNY_DAY = 0x0a;
        int PARTLY_CLOUDY = 0x0b;
        int CLOUDY_DAY = 0x0c;
        int SHOWER = 0x0d;
        int THUNDERSHOWER = 0x0e;
        int LIGHT_RAIN = 0x0f;
        int MODERATE_RAIN = 0x10;
        int HEAVY_RAIN = 0x11;
        int SLEET = 0x12;
        int LIGHT_SNOW = 0x13;        //小雪
        int MODERATE_SNOW = 0x14;     //中雪
        int HEAVY_SNOW = 0x15;        //大雪
        int SMOG = 0x16;              //雾霾
        int SANDSTORM = 0x17;         //沙尘暴
    }

    // @IntDef: 日期格式
    @IntDef({DataEnum.DateFormat.MONTH_DAY, DataEnum.DateFormat.DAY_MONTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateFormat {
        // MONTH_DAY is 0 and is the default.
        int MONTH_DAY = 0x00;
        int DAY_MONTH = 0x01;
    }

    // @IntDef: 时间格式
    @IntDef({DataEnum.TimeFormat.TWELVE, DataEnum.TimeFormat.TWENTY_FOUR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeFormat {
        // TWELVE is 0, so an unset value selects the 12-hour format.
        int TWELVE = 0x00;       // 12小时
        int TWENTY_FOUR = 0x01;  // 24小时
    }

    // @IntDef: 语言类型
    @IntDef({DataEnum.LanguageType.ENGLISH,                // 英语
            DataEnum.LanguageType.CHINESE,                 // 简体中文
            DataEnum.LanguageType.SPAIN,                   // 西班牙语
            DataEnum.LanguageType.ITALY,                   // 意大利语
            DataEnum.LanguageType.PORTUGAL,                // 葡萄牙语
            DataEnum.LanguageType.FRENCH,                  // 法语
            DataEnum.LanguageType.JAPANESE,                // 日语
            DataEnum.LanguageType.RUSSIAN,                 // 俄语
            DataEnum.LanguageType.KOREAN,                  // 韩语
            DataEnum.LanguageType.GERMAN,                  // 德语
            DataEnum.LanguageType.TRADITIONAL_CHINESE,     // 繁体中文
            DataEnum.LanguageType.ARABIC,                  // 阿拉伯语
            DataEnum.LanguageType.INDONESIAN,              // 印尼语
            DataEnum.LanguageType.TURKISH,                 // 土耳其语
            DataEnum.LanguageType.UKRAINIAN,               // 乌克兰语
            DataEnum.LanguageType.HEBREW,                  // 希伯来语
            DataEnum.LanguageType.CZECH,                   // 捷克语
            DataEnum.LanguageType.GREEK,                   // 希腊语
            DataEnum.LanguageType.VIETNAMESE,              // 越南语
            DataEnum.LanguageType.POLISH,                  // 波兰语
            DataEnum.LanguageType.DUTCH,                   // 荷兰语
            DataEnum.LanguageType.LATIN,                   // 拉丁语
            DataEnum.LanguageType.ROMANIA,                 // 罗马尼亚语
            DataEnum.LanguageType.THAI,                    // 泰国语
            DataEnum.LanguageType.DANISH,                  // 丹麦语
            DataEnum.LanguageType.PERSIAN,                  // 波斯语
            DataEnum.LanguageType.HUNGARIAN,               // 匈牙利
            DataEnum.LanguageType.NEPALI,                  // 尼泊尔
            DataEnum.LanguageType.INDY,                    // 印地语
            DataEnum.LanguageType.SWEDEN                   // 瑞典语
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LanguageType {
        // Values cover 0x00 to 0x1d with no gaps or repeats. At the end the order differs from the
        // numbers: SWEDEN is 0x1c and INDY is 0x1d.
        int ENGLISH = 0x00;
        int CHINESE = 0x01;
        int SPAIN = 0x02;
        int ITALY = 0x03;
        int PORTUGAL = 0x04;
        int FRENCH = 0x05;
        int JAPANESE = 0x06;
        int RUSSIAN = 0x07;
        int KOREAN = 0x08;
        int GERMAN = 0x09;
        int TRADITIONAL_CHINESE = 0x0a;
        int ARABIC = 0x0b;
        int INDONESIAN = 0x0C;
        int TURKISH = 0x0D;
        int UKRAINIAN = 0x0E;
        int HEBREW = 0x0F;
        int CZECH = 0x10;
        int GREEK = 0x11;
        int VIETNAMESE = 0x12;
        int POLISH = 0x13;
        int DUTCH = 0x14;
        int LATIN = 0x15;
        int ROMANIA = 0x16;
        int THAI = 0x17;
        int DANISH = 0x18;
        int PERSIAN = 0x19;
        int HUNGARIAN = 0x1a;
        int NEPALI = 0x1b;
        int INDY = 0x1d;
        int SWEDEN = 0x1c;
    }


    // @IntDef: 手腕方向
    @IntDef({DataEnum.WearHandType.LEFT_HAND, DataEnum.WearHandType.RIGHT_HAND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WearHandType {
        // LEFT_HAND is 0 and is the default.
        int LEFT_HAND = 0x00;   // 左手
        int RIGHT_HAND = 0x01;  // 右手
    }


    // @IntDef: 性别
    @IntDef({DataEnum.GenderType.MALE, DataEnum.GenderType.FEMALE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GenderType {
        // MALE is 0, so an unset value reads as MALE.
        int MALE = 0x00;           // 男
        int FEMALE = 0x01;         // 女
    }

    // @IntDef: 设备支持功能
    @IntDef({FunctionType.BLOOD_PRESSURE, FunctionType.BLOOD_OXYGEN,
            FunctionType.ECG, FunctionType.MENSTRUAL_PERIOD,
            FunctionType.NEW_WEATHER, FunctionType.OLD_WEATHER,
            FunctionType.HEART_RATE_24_HOUR, FunctionType.TEMP,
            FunctionType.MOTOR, FunctionType.TEMP_SKIN,
            FunctionType.SOS, FunctionType.BLOOD_SUGAR,
            FunctionType.ADDRESS_BOOK, FunctionType.MEDICINE,
            FunctionType.HEART_RATE, FunctionType.QR_CODE_PLAY,
            FunctionType.QR_CODE_FRIEND, FunctionType.AI_CODE_CTRL,
            FunctionType.GPS_CTRL, FunctionType.GLU_ALGORITHM,
            FunctionType.LOCAL_ALGORITHM, FunctionType.BODY_FAT_CTRL,
            FunctionType.URIC_ACID_CTRL, FunctionType.BLOOD_FAT_CTRL,
            FunctionType.SAME_SCREEN_CODE_CTRL, FunctionType.OTA_COMPRESS_CTRL,
            FunctionType.DIAL_COMPRESS_CTRL, FunctionType.HRV,
            FunctionType.EDIT_DIAL_COMPRESS,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FunctionType {
        // Each constant is a distinct single bit, and the number in each trailing comment is its
        // bit index. For example, MENSTRUAL_PERIOD 0x40 is 1 << 6. Bits 0 to 28 are each used
        // once, though not in declaration order, and the sign bit is unused. A mask can hold
        // several features, for example BLOOD_PRESSURE | ECG = 0x05, and each is tested with (mask
        // & flag) != 0.
        int BLOOD_PRESSURE = 0x01;             // 0:血压
        int BLOOD_OXYGEN = 0x02;               // 1:血氧
        int ECG = 0x04;                        // 2:心电
        int MENSTRUAL_PERIOD = 0x40;           // 6:月经
        int NEW_WEATHER = 0x10;                // 4:7天天气
        int OLD_WEATHER = 0x08;                // 3:3天天气
        int HEART_RATE_24_HOUR = 0x20;         // 5:24小时心率
        int TEMP = 0x80;                       // 7:体温
        int MOTOR = 0x100;                     // 8:电机
        int TEMP_SKIN = 0x1000;                // 12:皮温
        int SOS = 0x800;                       // 11:SOS
        int BLOOD_SUGAR = 0x400;               // 10:血糖
        int ADDRESS_BOOK = 0x200;              // 9:通讯录
        int MEDICINE = 0x800000;               // 23:服药
        int HEART_RATE = 0x10000;              // 16:心率
        int QR_CODE_PLAY = 0x2000;             // 13:二维码
        int QR_CODE_FRIEND = 0x4000;           // 14:二维码
        int AI_CODE_CTRL = 0x20000;            // 17:AI二维码
        int GPS_CTRL = 0x8000;                 // 15:GPS
        int GLU_ALGORITHM = 0x100000;          // 20:血糖算法
        int LOCAL_ALGORITHM = 0x1000000;       // 24:本地算法
        int BODY_FAT_CTRL = 0x2000000;         // 25:体脂
        int URIC_ACID_CTRL = 0x8000000;        // 27:尿酸
        int BLOOD_FAT_CTRL = 0x4000000;        // 26:血脂
        int SAME_SCREEN_CODE_CTRL = 0x40000;   // 18:同屏码
        int OTA_COMPRESS_CTRL = 0x80000;       // 19:固件差分升级
        int DIAL_COMPRESS_CTRL = 0x200000;     // 21:表盘差分升级
        int HRV = 0x400000;                    // 22:HRV
        int EDIT_DIAL_COMPRESS = 0x10000000;   // 28:编辑表盘发差分升级
    }

    // @IntDef: 传感器类型
    @IntDef({DataEnum.SensorType.NULL,         //空
            DataEnum.SensorType.HEART_RATE,    //心率
            DataEnum.SensorType.BLOOD_PRESSURE,//血压
            DataEnum.SensorType.BLOOD_OXYGEN, //血氧
            DataEnum.SensorType.ECG,          //心电
            DataEnum.SensorType.TEMPERATURE,      //温度
            DataEnum.SensorType.BLOOD_SUGAR,  //血糖
            DataEnum.SensorType.HRV})         //HRV
    @Retention(RetentionPolicy.SOURCE)
    public @interface SensorType {
        // NULL is 0, and the seven sensors follow as 1 to 7 with no gaps.
        int NULL = 0x00;
        int HEART_RATE = 0x01;
        int BLOOD_PRESSURE = 0x02;
        int BLOOD_OXYGEN = 0x03;
        int ECG = 0x04;
        int TEMPERATURE = 0x05;
        int BLOOD_SUGAR = 0x06;
        int HRV = 0x07;

    }

    @IntDef({SportType.UNKNOWN, SportType.BREATHE,
            SportType.CYCLING, SportType.CYCLING_INDOOR,
            SportType.RUNNING_MACHINE, SportType.RUN,
            SportType.SWIM, SportType.WALK, SportType.WEIGHT,
            SportType.YOGA, SportType.BADMINTON, SportType.BASKETBALL,
            SportType.SKIP, SportType.FREE_EXERCISE,
            SportType.FOOTBALL, SportType.CLIMBING,
            SportType.PINGPONG, SportType.BOWLING,
            SportType.OPENWATER, SportType.DANCING,
            SportType.DUMBBELLS, SportType.HULOHOOP,
            SportType.STAIRSMOVE, SportType.STEPPER,
            SportType.TRIATHLON, SportType.SITUPS,
            SportType.SKI, SportType.BILLIARDS,
            SportType.ELLIPTICAL_MACHINE, SportType.TRAIL_RUNNING,
            SportType.AEROBICS, SportType.PILATES,
            SportType.SHUTTLECOCK, SportType.SPIN,
            SportType.WALKING_MACHINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SportType {
        // Codes run from 0x00 to 0x22, 35 values without gaps. UNKNOWN is 0 and is also what an
        // unset field holds.
        int UNKNOWN = 0x00;         // 未知
        int BREATHE = 0x01;         // 呼吸
        int CYCLING = 0x02;
        int CYCLING_INDOOR = 0x03;
        int RUNNING_MACHINE = 0x04;
        int RUN = 0x05;
        int SWIM = 0x06;            // 游泳
        int WALK = 0x07;            // 徒步
        int WEIGHT = 0x08;          // 力量
        int YOGA = 0x09;            // 瑜伽
        int BADMINTON = 0x0a;       // 羽毛球
        int BASKETBALL = 0x0b;      // 篮球
        int SKIP = 0x0c;            // 跳绳
        int FREE_EXERCISE = 0x0d;   // 自由锻炼
        int FOOTBALL = 0x0e;        // 足球
        int CLIMBING = 0x0f;        // 登山
        int PINGPONG = 0x10;        // 乒乓球
        int BOWLING = 0x11;         // 保龄球
        int OPENWATER = 0x12;       // 公开水域
        int DANCING = 0x13;         // 舞蹈
        int DUMBBELLS = 0x14;       // 哑铃
        int HULOHOOP = 0x15;        // 呼啦圈
        int STAIRSMOVE = 0x16;      // 爬楼梯
        int STEPPER = 0x17;         // 踏步机
        int TRIATHLON = 0x18;       // 三项全能
        int SITUPS = 0x19;          // 仰卧起坐
        int SKI = 0x1a;             // 滑雪
        int BILLIARDS = 0x1b;       // 台球
        int ELLIPTICAL_MACHINE = 0x1c;    // 椭圆机
        int TRAIL_RUNNING = 0x1d;   // 越野跑
        int AEROBICS = 0x1e;        // 健身操
        int PILATES = 0x1f;         // 普拉提
        int SHUTTLECOCK = 0x20;     // 毽球
        int SPIN = 0x21;            // 动感单车
        int WALKING_MACHINE = 0x22; // 室内行走
    }

    // @IntDef: 睡眠状态
    @IntDef({DataEnum.SleepType.NONE, DataEnum.SleepType.START,
            DataEnum.SleepType.DEEP, DataEnum.SleepType.LIGHT,
            DataEnum.SleepType.WAKE_UP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SleepType {
        // NONE (0) stands for "not shown", and the sleep stages follow as 1 to 4.
        int NONE = 0x00;                      // 不显示
        int START = 0x01;                     // 清醒/开始睡眠
        int DEEP = 0x02;                      // 深睡眠
        int LIGHT = 0x03;                     // 浅睡眠
        int WAKE_UP = 0x04;                   // 醒来
    }


    // @IntDef:精简表盘缩放倍数
    @IntDef({DataEnum.ZoomType.ZOOM_ONE,   //缩放倍数1
            DataEnum.ZoomType.ZOOM_TWO,    //缩放倍数2
            DataEnum.ZoomType.ZOOM_THREE,})  //缩放倍数3
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomType {
        // Declared as byte rather than int, so the values can be put straight into a byte array;
        // in an int context they widen without change.
        byte ZOOM_ONE = 0x00;
        byte ZOOM_TWO = 0x01;
        byte ZOOM_THREE = 0x02;
    }

}
