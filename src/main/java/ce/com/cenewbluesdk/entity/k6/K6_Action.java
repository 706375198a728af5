/*
 * Collects named constants for the data exchanged with a Bluetooth wearable, split into two nested
 * groups: RCVD holds keys for data and events coming from the device, and SEND_R holds keys for
 * data and commands going to it. Most entries are String keys, and many topics appear once in each
 * group, such as real-time heart rate, blood oxygen, the alarm, the music control and the watch
 * face. A few entries are int codes instead: the connection states in RCVD and the send result
 * codes in SEND_R. Nothing here holds mutable state or runs logic, so no call order applies.
 */
package ce.com.cenewbluesdk.entity.k6;

/**
 * The outer class has no members of its own; it serves only as a namespace for the two nested
 * classes. Those are static, so callers reach a constant directly as K6_Action.RCVD.NAME or
 * K6_Action.SEND_R.NAME with no instance. Each field is a static final with a literal value, which
 * makes it a compile-time constant: the Java compiler copies the value into every class that reads
 * it. After changing a value here, the classes that use it must be recompiled, or they keep the
 * old text or number.
 */
public class K6_Action {

    // 接收的数据类型
    public static class RCVD {
        // App接收蓝牙连接状态
        public static final String RCVD_BLUE_CONNECT_STATE_CHANGE = "RCVD_BLUE_CONNECT_STATE_CHANGE";
        // 蓝牙连接状态  0:未连接; 1:已连接; 2:正在连接
        public static final int BLUE_DISCONNECT = 0;
        /**
         * These int codes are the values that go with the connection-state key above, while the
         * key itself names the event. The numbers do not follow the order in which a connection
         * progresses: connecting is 2 and connected is 1. Code that compares states by size would
         * therefore rank connecting above connected, and a test such as state > 0 would treat both
         * the same. Compare against the named constants instead.
         */
        public static final int BLUE_CONNECTED = 1;
        /**
         * The connecting state takes the highest code, 2, even though it comes before connected
         * (1) in time. For example, a value of 2 means a link is still being set up, not that it
         * is past the connected stage. Adding a new state means choosing a number not already used
         * by 0, 1 or 2. It also means checking every place that matches on these codes, because a
         * reader of these values cannot tell the states apart by anything but the number.
         */
        public static final int BLUE_CONNECTING = 2;
        // 心率数据实时显示
        public static final String RCVD_SPORT_HEART_FOR_SHOW = "RCVD_SPORT_HEART_FOR_SHOW";
        // 文件下载进度
        public static final String RCVD_BLE_FILE_DOWNLOAD_PROGRESS = "RCVD_BLE_FILE_DOWNLOAD_PROGRESS";
        // 接收实时心率
        public static final String RCVD_DATA_TYPE_REAL_HEART = "RCVD_DATA_TYPE_REAL_HEART";
        // 接收实时体温
        public static final String RCVD_DATA_TYPE_REAL_TEMPERATURE = "RCVD_DATA_TYPE_REAL_TEMPERATURE";
        // 对接实时心电
        public static final String RCVD_DATA_TYPE_REAL_ECG = "RCVD_DATA_TYPE_REAL_ECG";
        // 接收实时HRV
        public static final String RCVD_DATA_TYPE_REAL_HRV = "RCVD_DATA_TYPE_REAL_HRV";
        // 对接实时血氧
        public static final String RCVD_DATA_TYPE_REAL_O2 = "RCVD_DATA_TYPE_REAL_O2";
        // 对接实时血压
        public static final String RCVD_DATA_TYPE_REAL_BP = "RCVD_DATA_TYPE_REAL_BP";
        // 对接实时血糖
        public static final String RCVD_DATA_TYPE_REAL_SUGAR = "RCVD_DATA_TYPE_REAL_SUGAR";
        // 对接尿酸
        public static final String RCVD_DATA_TYPE_URIC_ACID = "RCVD_DATA_TYPE_URIC_ACID";
        // 对接血脂
        public static final String RCVD_DATA_TYPE_BLOOD_FAT = "RCVD_DATA_TYPE_BLOOD_FAT";
        // 对接人体成分数据
        public static final String RCVD_DATA_TYPE_BODY_FAT = "RCVD_DATA_TYPE_BODY_FAT";
        // 接收BLE设备信息
        public static final String RCVD_DEVINFO = "RCVD_devInfo_k6";
        // 睡眠数据
        public static final String RCVD_SLEEP_DATA = "RCVD_SLEEP_DATA_k6";
        // 运动心率
        public static final String RCVD_SPORT_HEART = "RCVD_Sport_Heart_k6";
        // 每日心率
        public static final String RCVD_DAILY_HEART = "RCVD_Daily_Heart_k6";
        // 计步信息
        public static final String RCVD_SPORT_DATA = "RCVD_SPORT_DATA_k6";
        // 混合数据
        public static final String RCVD_MIX_SPORT_DATA = "RCVD_MIX_SPORT_DATA_k6";
        // 接收A2DP蓝牙地址
        public static final String RCVD_A2DP_MAC_ADDRESS = "RCVD_A2DP_MAC_ADDRESS";
        // 接收免打扰设置
        public static final String RCVD_NO_DISTURB = "RCVD_NO_DISTURB_k6";
        // 单位返回
        public static final String RCVD_DEV_UNITSET = "RCVD_DEV_UNITSET_k6";
        // 久坐提醒
        public static final String RCVD_SITTING_REMIND = "RCVD_SITTING_REMIND_k6";
        // 电量
        public static final String RCVD_BATTERY = "RCVD_battery_k6";
        // 新设备
        public static final String RCVD_NEW_DEVICE = "RCVD_new_k6";
        // 新设备PID
        public static final String RCVD_NEW_PID = "RCVD_new_pid_k6";
        // 设备闹钟
        public static final String RCVD_ALARM = "RCVD_ALARM_k6";
        // 运动心率控制
        public static final String  RCVD_DATA_TYPE_HR_CONTROL = "RCVD_DATA_TYPE_HR_CONTROL";

        // 游戏类型
        public static final String RCVD_DATA_TYPE_GAME_DATA = "RCVD_DATA_TYPE_GAME_DATA";
        // 游戏设置模式的结果
        public static final String RCVD_DATA_TYPE_GAME_STATUS = "RCVD_DATA_TYPE_GAME_STATUS";

        // 对接拍照与功能控制设置
        public static final String RCVD_PHONE_CONTROL = "RCVD_dealPhoneControl_k6";
        // 对接拍照
        public static final String RCVD_TAKE_PHOTOS = "RCVD_TAKE_PHOTOS_k6";
        // 配对完成
        public static final String RCVD_PAIR_FINISH = "RCVD_dealPairFinish_k6";
        // 对接OTA
        public static final String RCVD_OTA_INFO = "RCVD_OTA_INFO_k6";
        /**
         * This key for OTA progress has its own value, separate from RCVD_OTA_INFO on the line
         * above, so OTA progress updates and OTA information carry different keys. Like many keys
         * in this group, the value adds a "_k6" suffix that the field name lacks, so any code that
         * matches on the text must use the value and not the field name. Because the value is a
         * compile-time constant, changing it only reaches callers after they are recompiled.
         */
        public static final String RCVD_OTA_PROGRESS = "RCVD_OTA_PROGRESS_k6";
        // 对接腕表风格和通知设置
        public static final String  RCVD_WATCH_FACE_AND_NOTIFICATION_SET = "RCVD_Watch_Face_And_Notification_Set_k6";
        // 对接腕表风格信息
        public static final String RCVD_DATA_TYPE_WATCH_FACE_INFO = "RCVD_DATA_TYPE_WATCH_FACE_SYNC";
        // 对接腕表风格同步
        public static final String RCVD_DATA_TYPE_WATCH_FACE_SYNC = "RCVD_DATA_TYPE_WATCH_FACE_SYNC";
        // 对接aPP音乐控制同步
        public static final String RCVD_SEND_MUSIC_CONTROL = "RCVD_SEND_MUSIC_CONTROL";
        // 对接音乐控制
        public static final String RCVD_MUSIC_CONTROL = "RCVD_MUSIC_CONTROL_k6";
        // 对接查找手机
        public static final String RCVD_FIND_PHONE = "RCVD_FIND_PHONE_k6";
        // 对接目标告警
        public static final String RCVD_TYPE_TARGET_ALARM = "RCVD_TYPE_TARGET_ALARM";
        // 时间类型 12/24小时
        public static final String RCVD_TIME_TYPE = "RCVD_TIME_TYPE";
        // App对接用药提醒
        public static final String RCVD_MEDICINE = "RCVD_MEDICINE";
        // 女性生理期
        public static final String RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO = "RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO";
        // SOS求救号码
        public static final String RCVD_K6_DATA_TYPE_SOS_NUMBER_CONFIG = "RCVD_K6_DATA_TYPE_SOS_NUMBER_CONFIG";
        // 心率自动检测开关
        public static final String RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH = "RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH";
        // 大气压与海拔
        public static final String RCVD_K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE = "RCVD_K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE";
        // 温度单位设置
        public static final String RCVD_K6_DATA_TYPE_TEMPERATURE_SETTING = "RCVD_K6_DATA_TYPE_TEMPERATURE_SETTING";
        // 喝水提醒
        public static final String RCVD_K6_DATA_TYPE_DRINK_ALARM = "RCVD_K6_DATA_TYPE_DRINK_ALARM";
        // 抬手亮屏同步
        public static final String RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH = "RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH";

        // 出厂数据同步
        public static final String RCVD_DATA_TYPE_FACTORY_DATA = "RCVD_DATA_TYPE_FACTORY_DATA";
        // 功能控制
        public static final String RCVD_DATA_TYPE_FUNCTION_CONTROL = "RCVD_DATA_TYPE_FUNCTION_CONTROL";
        // 设备同步
        public static final String RCVD_DATA_TYPE_DEV_SYNC = "RCVD_DATA_TYPE_DEV_SYNC";
        // APP运动模式
        public static final String RCVD_APP_SPORT = "RCVD_APP_SPORT";
    }

    // 发送数据类型
    public static class SEND_R {
        // 数据发送失败
        public static final int DATA_SEND_FAIL = 0;
        // 数据发送成功
        public static final int DATA_SEND_SUCCESS = 1;
        // 请求发送异步信息
        public static final String REQUEST_SEND_ASYN_INFO = "REQUEST_SEND_ASYN_INFO";
        // 音乐控制
        public static final String SEND_DATA_TYPE_MUSIC_CONTROL = "SEND_DATA_TYPE_MUSIC_CONTROL";
        // 来电状态
        public static final String START_CALL_STATE = "START_CALL_STATE";
        // 抬手亮屏开关
        public static final String SEND_DATA_TYPE_HAND_RISE_SWITCH = "SEND_DATA_TYPE_HAND_RISE_SWITCH";
        // 腕表风格信息
        public static final String SEND_DATA_TYPE_WATCH_FACE_INFO = "SEND_DATA_TYPE_WATCH_FACE_INFO";
        // 发送音乐控制命令
        public static final String SEND_MUSIC_CONTROLL_SET = "SEND_MUSIC_CONTROLL_SET_k6";
        // 发送免打扰时间
        public static final String SEND_FORGET_DISTURB = "SEND_FORGET_DISTURB_k6";
        // 发送设备重置置位
        public static final String SEND_RESTART_SET = "SEND_RESTART_SET_k6";
        // 发送单位
        public static final String SEND_DEV_UNITSET = "SEND_DEV_UNITSET_k6";
        // 发送目标步数
        public static final String SEND_DEV_GOAL = "SEND_DEV_GOAL_k6";
        // 设置数据开关
        public static final String SEND_SET_DATA_SWITCH = "SEND_SET_DATA_SWITCH_k6";
        // 发送通讯录
        public static final String SEND_ADDRESS_BOOK = "SEND_ADDRESS_BOOK_k6";
        // 发送校时命令
        public static final String SEND_TIME = "SEND_TIME_k6";
        // 发送用户信息
        public static final String SEND_USER_INFO = "SEND_USER_INFO_k6";
        // 发送OTA数据
        public static final String SEND_OTA_DATA = "SEND_OTA_DATA_k6";
        // 发送混合数据数据同步命令
        public static final String SEND_MIX_INFO = "SEND_MIX_INFO_k6";
        // 发送久坐
        public static final String SEND_SITTING_REMIND = "SEND_SITTING_REMIND_k6";
        // 发送闹钟
        public static final String SEND_ALARM = "SEND_ALARM_k6";
        // 发送设置拍照的命令
        public static final String SEND_SET_PHOTO_SWITCH = "SEND_SET_PHOTO_SWITCH_k6";
        // 发送启动设备OTA
        public static final String SEND_START_OTA = "SEND_START_OTA_k6";
        // 发送配对完成
        public static final String SEND_PAIR_FINISH = "SEND_PAIR_FINISH_k6";
        // 发送消息通知
        public static final String SEND_MESSAGE_NOTICE = "SEND_MESSAGE_NOTICE_k6";
        // 发送腕表风格和设置
        public static final String SEND_WATCH_FACE_AND_NOTIFICATION_SET = "SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6";
        // 目标提醒
        public static final String SEND_TYPE_TARGET_ALARM = "SEND_TYPE_TARGET_ALARM";
        // GPS运动
        public static final String SEND_GPS = "SEND_GPS";
        // App运动模式
        public static final String SEND_APP_SPORT_STRUCT = "SEND_APP_SPORT_STRUCT";
        // 发送音乐控制
        public static final String REQUEST_SEND_MUSIC_CONTROL = "REQUEST_SEND_MUSIC_CONTROL";
        // 查找手机
        public static final String SEND_DATA_TYPE_FIND_PHONE = "SEND_DATA_TYPE_FIND_PHONE";
        // 发送天气
        public static final String SEND_WEATHER_STRUCT = "SEND_WEATHER_STRUCT_k6";
        // 发送服药提醒
        public static final String SEND_MEDICINE = "SEND_MEDICINE";
        // 发送空气压测量高度
        public static final String SEND_AIR_PRESSURE_ALTITUDE = "SEND_AIR_PRESSURE_ALTITUDE";
        // 发送二维码到设备
        public static final String SEND_QR_CODE_DOWNLOAD = "SEND_QR_CODE_DOWNLOAD";
        // 强制启动OTA
        public static final String SEND_START_OTA_FORCE = "SEND_START_OTA_FORCE";
        // 开始下发文件到蓝牙
        public static final String SEND_START_FILE_DOWNLOAD = "SEND_START_FILE_DOWNLOAD";
        // 发送来电提醒
        public static final String SEND_CALL_ALARM = "SEND_CALL_ALARM";
        // 同步语言设置
        public static final String SEND_K6_DATA_TYPE_LANGUAGE_SETTING = "SEND_K6_DATA_TYPE_LANGUAGE_SETTING";

        // 女性生理期
        public static final String SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO = "SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO";
        // SOS求救号码
        public static final String SEND_K6_DATA_TYPE_SOS_NUMBER_CONFIG = "SEND_K6_DATA_TYPE_SOS_NUMBER_CONFIG";
        // 心率自动检测开关
        public static final String SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH = "SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH";
        // 温度单位设置
        public static final String SEND_K6_DATA_TYPE_TEMPERATURE_SETTING = "SEND_K6_DATA_TYPE_TEMPERATURE_SETTING";
        // 喝水提醒
        public static final String SEND_K6_DATA_TYPE_DRINK_ALARM = "SEND_K6_DATA_TYPE_DRINK_ALARM";
        // 游戏的开启与关闭
        public static final String SEND_K6_DATA_TYPE_GAME_STATE = "SEND_K6_DATA_TYPE_GAME_STATE";
        // 表盘同步
        public static final String SEND_K6_DATA_TYPE_WATCH_FACE_SYNC = "SEND_K6_DATA_TYPE_WATCH_FACE_SYNC";
        // 实时血氧
        public static final String SEND_K6_DATA_TYPE_REAL_O2 = "SEND_K6_DATA_TYPE_REAL_O2";
        // 实时血压
        public static final String SEND_K6_DATA_TYPE_REAL_BP = "SEND_K6_DATA_TYPE_REAL_BP";
        // 实时血糖
        public static final String SEND_K6_DATA_TYPE_REAL_SUGAR = "SEND_K6_DATA_TYPE_REAL_SUGAR";
        // 尿酸
        public static final String SEND_K6_DATA_TYPE_URIC_ACID = "SEND_K6_DATA_TYPE_URIC_ACID";
        // 血脂
        public static final String SEND_K6_DATA_TYPE_BLOOD_FAT = "SEND_K6_DATA_TYPE_BLOOD_FAT";
        // 实时心电
        public static final String SEND_K6_DATA_TYPE_REAL_ECG = "SEND_K6_DATA_TYPE_REAL_ECG";
        // 实时HRV
        public static final String SEND_K6_DATA_TYPE_REAL_HRV = "SEND_K6_DATA_TYPE_REAL_HRV";
        // 实时温度
        public static final String SEND_K6_DATA_TYPE_REAL_TEMPERATURE = "SEND_K6_DATA_TYPE_REAL_TEMPERATURE";
        // 实时心率
        public static final String SEND_K6_DATA_TYPE_REAL_HEART = "SEND_K6_DATA_TYPE_REAL_HEART";
        // 人体成分数据
        public static final String SEND_K6_DATA_TYPE_BODY_FAT = "SEND_K6_DATA_TYPE_BODY_FAT";
    }

}
