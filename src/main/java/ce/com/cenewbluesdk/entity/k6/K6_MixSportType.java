/*
 * Defines the integer codes that identify each mixed-sport type, one constant per sport. The
 * values run contiguously from 0x01 to 0x23, and each value is distinct. Being an interface, every
 * field is implicitly public static final, so the constants can be referenced directly or
 * inherited by implementing classes.
 */
package ce.com.cenewbluesdk.entity.k6;

/**
 * 混合运动类型对应值
 */
public interface K6_MixSportType {
    /**
     * Code 0x01 is marked deprecated but keeps its value, so 0x02 onward stay unchanged.
     */
    @Deprecated int MIX_SPORT_BREATHE = 0x01;

    int MIX_SPORT_CYCLING = 0x02;
    int MIX_SPORT_CYCLING_INDOOR = 0x03;

    int MIX_SPORT_RUNNING_MACHINE = 0x04;
    int MIX_SPORT_RUN = 0x05;

    int MIX_SPORT_SWIM = 0x06;
    int MIX_SPORT_WALK = 0x07;
    int MIX_SPORT_WEIGHT = 0x08;
    int MIX_SPORT_YOGA = 0x09;
    int MIX_SPORT_BADMINTON = 0x0a;
    int MIX_SPORT_BASKETBALL = 0x0b;
    int MIX_SPORT_SKIP = 0x0c;
    int MIX_SPORT_FREE_EXERCISE = 0x0d;
    int MIX_SPORT_FOOTBALL = 0x0e;
    int MIX_SPORT_CLIMBING = 0x0f;
    int MIX_SPORT_PINGPONG = 0x10;
    int MIX_SPORT_BOWLING = 0x11;
    int MIX_SPORT_OPENWATER = 0x12;
    int MIX_SPORT_DANCE = 0x13;
    int MIX_SPORT_DUMBBELL = 0x14;
    int MIX_SPORT_HULAHOOP = 0x15;
    int MIX_SPORT_STAIRSOVEMENT = 0x16;
    int MIX_SPORT_TREADMILLS = 0x17;
    int MIX_SPORT_TRIATHLON = 0x18;
    int MIX_SPORT_SITUP = 0x19;
    int MIX_SPORT_SKIING = 0x1a;
    int MIX_SPORT_BILLIARDS = 0x1b;
    int MIX_SPORT_ELLIPTICALMACHINE = 0x1c;
    int MIX_SPORT_CROSSCOUNTRYRACE = 0x1d;
    int MIX_SPORT_AEROBICS = 0x1e;
    int MIX_SPORT_PILATES = 0x1f;
    int MIX_SPORT_SHUTTLECOCKKICKING = 0x20;
    int MIX_SPORT_ROTATE = 0x21;
    int MIX_SPORT_WALKINGMACHINE = 0x22;
    int MIX_SPORT_TENNIS = 0x23;
}
