/*
 * Connects Android data binding to this app's layouts in two directions: from a layout resource id
 * and an inflated root view to the matching binding object, and from a tag string back to the
 * layout resource id. getDataBinder turns the resource id into an internal number from 1 to 55
 * through INTERNAL_LAYOUT_ID_LOOKUP and requires the root view to carry a tag. It then picks one
 * of two switch methods by (number - 1) / 50, and that method compares the tag with the single
 * string the layout expects before constructing the binding. getLayoutId reads
 * InnerLayoutIdLookup, convertBrIdToString reads InnerBrLookup, and collectDependencies returns
 * two further mappers from library packages. All tables are static, filled once when their class
 * is initialized, and only read afterwards.
 */
package cn.dortafen.sport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.databinding.ActivityBloodFatBindingImpl;
import cn.dortafen.sport.databinding.ActivityBusinessCardBindingImpl;
import cn.dortafen.sport.databinding.ActivityContainerBindingImpl;
import cn.dortafen.sport.databinding.ActivityContainerWithoutTitleBindingImpl;
import cn.dortafen.sport.databinding.ActivityGameBindingImpl;
import cn.dortafen.sport.databinding.ActivityGameDetailsBindingImpl;
import cn.dortafen.sport.databinding.ActivityGameOrdersBindingImpl;
import cn.dortafen.sport.databinding.ActivityImagePreviewBindingImpl;
import cn.dortafen.sport.databinding.ActivityStressBindingImpl;
import cn.dortafen.sport.databinding.ActivityUricAcidBindingImpl;
import cn.dortafen.sport.databinding.ActivityWalletBindBindingImpl;
import cn.dortafen.sport.databinding.ActivityWalletBindingImpl;
import cn.dortafen.sport.databinding.ActivityWeightBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBaseBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodSugarBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChooseSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityEcgBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLoginBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMainBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCalendarBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCycleBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMixSportHistoryBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMusicControlBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoto1BindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhotoBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityRemindersModeBindingImpl;
import cn.dortafen.sport.databinding.V2ActivitySosSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTemperatureBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTemperatureSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTimeFormatBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentBaseBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentConnectBtBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentDemoBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentHomeBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentSportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method overrides a member of the androidx DataBinderMapper contract. Each answers
 * only for layouts listed in this class and otherwise returns null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal ids run from 1 to 55 with no gaps, in the same order as the puts in the static block.
   * 0 is left unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYBLOODFAT = 1;

  private static final int LAYOUT_ACTIVITYBUSINESSCARD = 2;

  private static final int LAYOUT_ACTIVITYCONTAINER = 3;

  private static final int LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE = 4;

  private static final int LAYOUT_ACTIVITYGAME = 5;

  private static final int LAYOUT_ACTIVITYGAMEDETAILS = 6;

  private static final int LAYOUT_ACTIVITYGAMEORDERS = 7;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 8;

  private static final int LAYOUT_ACTIVITYSTRESS = 9;

  private static final int LAYOUT_ACTIVITYURICACID = 10;

  private static final int LAYOUT_ACTIVITYWALLET = 11;

  /**
   * LAYOUT_ACTIVITYWALLET is 11 and LAYOUT_ACTIVITYWALLETBIND is 12. These constants, not the
   * import order, decide which number each layout receives.
   */
  private static final int LAYOUT_ACTIVITYWALLETBIND = 12;

  private static final int LAYOUT_ACTIVITYWEIGHT = 13;

  private static final int LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING = 14;

  private static final int LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION = 15;

  private static final int LAYOUT_V2ACTIVITYBASE = 16;

  private static final int LAYOUT_V2ACTIVITYBLOODOXYGEN = 17;

  private static final int LAYOUT_V2ACTIVITYBLOODPRESSURE = 18;

  private static final int LAYOUT_V2ACTIVITYBLOODSUGAR = 19;

  private static final int LAYOUT_V2ACTIVITYCHOICECLOCKDIAL = 20;

  private static final int LAYOUT_V2ACTIVITYCHOOSESPORT = 21;

  private static final int LAYOUT_V2ACTIVITYCOUNTBACKWORDS = 22;

  private static final int LAYOUT_V2ACTIVITYDRINKREMIND = 23;

  private static final int LAYOUT_V2ACTIVITYECG = 24;

  private static final int LAYOUT_V2ACTIVITYFILEDOWNLOAD = 25;

  private static final int LAYOUT_V2ACTIVITYFORCEOTAUPDATE = 26;

  private static final int LAYOUT_V2ACTIVITYGPSSPORT = 27;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTDETAIL = 28;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTRECORD = 29;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTSETTING = 30;

  private static final int LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT = 31;

  private static final int LAYOUT_V2ACTIVITYLOGIN = 32;

  private static final int LAYOUT_V2ACTIVITYMAIN = 33;

  private static final int LAYOUT_V2ACTIVITYMARKREMIND = 34;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCALENDAR = 35;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCYCLE = 36;

  private static final int LAYOUT_V2ACTIVITYMIXSPORTHISTORY = 37;

  private static final int LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL = 38;

  private static final int LAYOUT_V2ACTIVITYMUSICCONTROL = 39;

  private static final int LAYOUT_V2ACTIVITYPHONESWITCH = 40;

  private static final int LAYOUT_V2ACTIVITYPHOTO = 41;

  private static final int LAYOUT_V2ACTIVITYPHOTO1 = 42;

  private static final int LAYOUT_V2ACTIVITYREMINDERSMODE = 43;

  private static final int LAYOUT_V2ACTIVITYSOSSETTING = 44;

  private static final int LAYOUT_V2ACTIVITYTEMPERATURE = 45;

  private static final int LAYOUT_V2ACTIVITYTEMPERATURESETTING = 46;

  private static final int LAYOUT_V2ACTIVITYTIMEFORMAT = 47;

  /**
   * From 48 onward the ids belong to fragment layouts. They continue the same numbering, so
   * activity and fragment layouts share one lookup table and one dispatch.
   */
  private static final int LAYOUT_V2FRAGMENTBASE = 48;

  private static final int LAYOUT_V2FRAGMENTCONNECTBT = 49;

  /**
   * 50 is the highest id that still falls in group 0, because (50 - 1) / 50 = 0. v2_fragment_demo
   * is therefore handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_V2FRAGMENTDEMO = 50;

  /**
   * 51 opens group 1, because (51 - 1) / 50 = 1. This layout and the four after it are handled by
   * internalGetViewDataBinding1, and a layout numbered 56 would land there too, since (56 - 1) /
   * 50 = 1.
   */
  private static final int LAYOUT_V2FRAGMENTEQUIPMENT = 51;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP = 52;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER = 53;

  private static final int LAYOUT_V2FRAGMENTHOME = 54;

  /**
   * 55 is the last id. It equals the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP and of
   * InnerLayoutIdLookup.sKeys, and (55 - 1) / 50 = 1 keeps it in group 1.
   */
  private static final int LAYOUT_V2FRAGMENTSPORT = 55;

  /**
   * Maps R.layout resource ids to the internal ids above. It is filled once in the static block
   * below and afterwards only read, by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put pairs one resource id with its internal id. A layout left out here makes
    // getDataBinder return null for it even when a case exists below. Two puts with the same
    // resource id would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_blood_fat, LAYOUT_ACTIVITYBLOODFAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_business_card, LAYOUT_ACTIVITYBUSINESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_container_without_title, LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_game_details, LAYOUT_ACTIVITYGAMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_game_orders, LAYOUT_ACTIVITYGAMEORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_stress, LAYOUT_ACTIVITYSTRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_uric_acid, LAYOUT_ACTIVITYURICACID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_wallet_bind, LAYOUT_ACTIVITYWALLETBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_weight, LAYOUT_ACTIVITYWEIGHT);
    // v2_activity_automatic_heart_monitoring receives id 14, directly after activity_weight at 13.
    // The numbering carries on across both name prefixes without a break.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_automatic_heart_monitoring, LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_back_ground_permission, LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_base, LAYOUT_V2ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_blood_oxygen, LAYOUT_V2ACTIVITYBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_blood_pressure, LAYOUT_V2ACTIVITYBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_blood_sugar, LAYOUT_V2ACTIVITYBLOODSUGAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_choice_clock_dial, LAYOUT_V2ACTIVITYCHOICECLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_choose_sport, LAYOUT_V2ACTIVITYCHOOSESPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_countbackwords, LAYOUT_V2ACTIVITYCOUNTBACKWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_drink_remind, LAYOUT_V2ACTIVITYDRINKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_ecg, LAYOUT_V2ACTIVITYECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_filedownload, LAYOUT_V2ACTIVITYFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_force_ota_update, LAYOUT_V2ACTIVITYFORCEOTAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport, LAYOUT_V2ACTIVITYGPSSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail, LAYOUT_V2ACTIVITYGPSSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_record, LAYOUT_V2ACTIVITYGPSSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_setting, LAYOUT_V2ACTIVITYGPSSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_lift_wrist_bright, LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_login, LAYOUT_V2ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_main, LAYOUT_V2ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_mark_remind, LAYOUT_V2ACTIVITYMARKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_menstrual_calendar, LAYOUT_V2ACTIVITYMENSTRUALCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_menstrual_cycle, LAYOUT_V2ACTIVITYMENSTRUALCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_mix_sport_history, LAYOUT_V2ACTIVITYMIXSPORTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_modify_clock_dial, LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_music_control, LAYOUT_V2ACTIVITYMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_phone_switch, LAYOUT_V2ACTIVITYPHONESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_photo, LAYOUT_V2ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_photo1, LAYOUT_V2ACTIVITYPHOTO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_reminders_mode, LAYOUT_V2ACTIVITYREMINDERSMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_sos_setting, LAYOUT_V2ACTIVITYSOSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_temperature, LAYOUT_V2ACTIVITYTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_temperature_setting, LAYOUT_V2ACTIVITYTEMPERATURESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_time_format, LAYOUT_V2ACTIVITYTIMEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_base, LAYOUT_V2FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_connect_bt, LAYOUT_V2FRAGMENTCONNECTBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_demo, LAYOUT_V2FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_equipment, LAYOUT_V2FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map, LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer, LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_home, LAYOUT_V2FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_sport, LAYOUT_V2FRAGMENTSPORT);
  }

  /**
   * Handles internal ids 1 to 50, the group where (id - 1) / 50 = 0. Each case accepts exactly one
   * tag string and builds that layout's binding from the component and root view. Any other tag in
   * a matching case throws IllegalArgumentException that quotes the received tag, and an id with
   * no case here falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId must be the value taken from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id,
    // because the cases compare against the constants 1 to 50.
    switch(internalId) {
      case  LAYOUT_ACTIVITYBLOODFAT: {
        // equals is called on the literal, not on tag, so a null tag gives false instead of a
        // NullPointerException. getDataBinder already rejects a null tag before calling this
        // method.
        if ("layout/activity_blood_fat_0".equals(tag)) {
          // Example: getDataBinder with R.layout.activity_blood_fat finds 1, computes (1 - 1) / 50
          // = 0 and calls this method. It reaches this line only when the root view's tag is
          // exactly layout/activity_blood_fat_0.
          return new ActivityBloodFatBindingImpl(component, view);
        }
        // Throwing here keeps a known layout whose root tag does not match apart from a layout the
        // mapper does not know, which gets null. Example: the tag layout/activity_game_0 under
        // this case gives a message ending in Received: layout/activity_game_0.
        throw new IllegalArgumentException("The tag for activity_blood_fat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSINESSCARD: {
        if ("layout/activity_business_card_0".equals(tag)) {
          return new ActivityBusinessCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_card is invalid. Received: " + tag);
      }
      // Id 3. The tag layout/activity_container_without_title_0 begins with the same text as this
      // one but is longer. Because equals compares whole strings, that tag fails here and is
      // accepted only by id 4's case.
      case  LAYOUT_ACTIVITYCONTAINER: {
        if ("layout/activity_container_0".equals(tag)) {
          return new ActivityContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE: {
        if ("layout/activity_container_without_title_0".equals(tag)) {
          return new ActivityContainerWithoutTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container_without_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAME: {
        if ("layout/activity_game_0".equals(tag)) {
          return new ActivityGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDETAILS: {
        if ("layout/activity_game_details_0".equals(tag)) {
          return new ActivityGameDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEORDERS: {
        if ("layout/activity_game_orders_0".equals(tag)) {
          return new ActivityGameOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
        if ("layout/activity_image_preview_0".equals(tag)) {
          return new ActivityImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTRESS: {
        if ("layout/activity_stress_0".equals(tag)) {
          return new ActivityStressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYURICACID: {
        if ("layout/activity_uric_acid_0".equals(tag)) {
          return new ActivityUricAcidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_uric_acid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      // Id 12. The tag layout/activity_wallet_0 does not satisfy this case, since equals needs the
      // full string layout/activity_wallet_bind_0.
      case  LAYOUT_ACTIVITYWALLETBIND: {
        if ("layout/activity_wallet_bind_0".equals(tag)) {
          return new ActivityWalletBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHT: {
        if ("layout/activity_weight_0".equals(tag)) {
          return new ActivityWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING: {
        if ("layout/v2_activity_automatic_heart_monitoring_0".equals(tag)) {
          return new V2ActivityAutomaticHeartMonitoringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_automatic_heart_monitoring is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION: {
        if ("layout/v2_activity_back_ground_permission_0".equals(tag)) {
          return new V2ActivityBackGroundPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_back_ground_permission is invalid. Received: " + tag);
      }
      // Id 16 builds V2ActivityBaseBindingImpl. The error message names the layout without the
      // layout/ prefix and _0 suffix, while the tag it reports is printed unchanged.
      case  LAYOUT_V2ACTIVITYBASE: {
        if ("layout/v2_activity_base_0".equals(tag)) {
          return new V2ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYBLOODOXYGEN: {
        if ("layout/v2_activity_blood_oxygen_0".equals(tag)) {
          return new V2ActivityBloodOxygenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_blood_oxygen is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYBLOODPRESSURE: {
        if ("layout/v2_activity_blood_pressure_0".equals(tag)) {
          return new V2ActivityBloodPressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_blood_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYBLOODSUGAR: {
        if ("layout/v2_activity_blood_sugar_0".equals(tag)) {
          return new V2ActivityBloodSugarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_blood_sugar is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYCHOICECLOCKDIAL: {
        if ("layout/v2_activity_choice_clock_dial_0".equals(tag)) {
          return new V2ActivityChoiceClockDialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_choice_clock_dial is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYCHOOSESPORT: {
        if ("layout/v2_activity_choose_sport_0".equals(tag)) {
          return new V2ActivityChooseSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_choose_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYCOUNTBACKWORDS: {
        if ("layout/v2_activity_countbackwords_0".equals(tag)) {
          return new V2ActivityCountbackwordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_countbackwords is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYDRINKREMIND: {
        if ("layout/v2_activity_drink_remind_0".equals(tag)) {
          return new V2ActivityDrinkRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_drink_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYECG: {
        if ("layout/v2_activity_ecg_0".equals(tag)) {
          return new V2ActivityEcgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_ecg is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYFILEDOWNLOAD: {
        if ("layout/v2_activity_filedownload_0".equals(tag)) {
          return new V2ActivityFiledownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_filedownload is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYFORCEOTAUPDATE: {
        if ("layout/v2_activity_force_ota_update_0".equals(tag)) {
          return new V2ActivityForceOtaUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_force_ota_update is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYGPSSPORT: {
        if ("layout/v2_activity_gps_sport_0".equals(tag)) {
          return new V2ActivityGpsSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_gps_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYGPSSPORTDETAIL: {
        if ("layout/v2_activity_gps_sport_detail_0".equals(tag)) {
          return new V2ActivityGpsSportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_gps_sport_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYGPSSPORTRECORD: {
        if ("layout/v2_activity_gps_sport_record_0".equals(tag)) {
          return new V2ActivityGpsSportRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_gps_sport_record is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYGPSSPORTSETTING: {
        if ("layout/v2_activity_gps_sport_setting_0".equals(tag)) {
          return new V2ActivityGpsSportSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_gps_sport_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT: {
        if ("layout/v2_activity_lift_wrist_bright_0".equals(tag)) {
          return new V2ActivityLiftWristBrightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_lift_wrist_bright is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYLOGIN: {
        if ("layout/v2_activity_login_0".equals(tag)) {
          return new V2ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_login is invalid. Received: " + tag);
      }
      // Id 33. With the tag layout/v2_activity_main_0 this returns V2ActivityMainBindingImpl, the
      // same layout that getLayoutId resolves from that tag string.
      case  LAYOUT_V2ACTIVITYMAIN: {
        if ("layout/v2_activity_main_0".equals(tag)) {
          return new V2ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYMARKREMIND: {
        if ("layout/v2_activity_mark_remind_0".equals(tag)) {
          return new V2ActivityMarkRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_mark_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYMENSTRUALCALENDAR: {
        if ("layout/v2_activity_menstrual_calendar_0".equals(tag)) {
          return new V2ActivityMenstrualCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_menstrual_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYMENSTRUALCYCLE: {
        if ("layout/v2_activity_menstrual_cycle_0".equals(tag)) {
          return new V2ActivityMenstrualCycleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_menstrual_cycle is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYMIXSPORTHISTORY: {
        if ("layout/v2_activity_mix_sport_history_0".equals(tag)) {
          return new V2ActivityMixSportHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_mix_sport_history is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL: {
        if ("layout/v2_activity_modify_clock_dial_0".equals(tag)) {
          return new V2ActivityModifyClockDialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_modify_clock_dial is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYMUSICCONTROL: {
        if ("layout/v2_activity_music_control_0".equals(tag)) {
          return new V2ActivityMusicControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_music_control is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYPHONESWITCH: {
        if ("layout/v2_activity_phone_switch_0".equals(tag)) {
          return new V2ActivityPhoneSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_phone_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYPHOTO: {
        if ("layout/v2_activity_photo_0".equals(tag)) {
          return new V2ActivityPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_photo is invalid. Received: " + tag);
      }
      // layout/v2_activity_photo1_0 differs from layout/v2_activity_photo_0 only by the digit 1.
      // Because equals needs the whole string, each of the two cases accepts only its own tag.
      case  LAYOUT_V2ACTIVITYPHOTO1: {
        if ("layout/v2_activity_photo1_0".equals(tag)) {
          return new V2ActivityPhoto1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_photo1 is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYREMINDERSMODE: {
        if ("layout/v2_activity_reminders_mode_0".equals(tag)) {
          return new V2ActivityRemindersModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_reminders_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYSOSSETTING: {
        if ("layout/v2_activity_sos_setting_0".equals(tag)) {
          return new V2ActivitySosSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_sos_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYTEMPERATURE: {
        if ("layout/v2_activity_temperature_0".equals(tag)) {
          return new V2ActivityTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYTEMPERATURESETTING: {
        if ("layout/v2_activity_temperature_setting_0".equals(tag)) {
          return new V2ActivityTemperatureSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_temperature_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_V2ACTIVITYTIMEFORMAT: {
        if ("layout/v2_activity_time_format_0".equals(tag)) {
          return new V2ActivityTimeFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_time_format is invalid. Received: " + tag);
      }
      // Id 48, the first fragment layout, still belongs to this group because (48 - 1) / 50 = 0.
      case  LAYOUT_V2FRAGMENTBASE: {
        if ("layout/v2_fragment_base_0".equals(tag)) {
          return new V2FragmentBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_base is invalid. Received: " + tag);
      }
      case  LAYOUT_V2FRAGMENTCONNECTBT: {
        if ("layout/v2_fragment_connect_bt_0".equals(tag)) {
          return new V2FragmentConnectBtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_connect_bt is invalid. Received: " + tag);
      }
      // Id 50 is the last case of group 0. Moving a layout to another group also means moving its
      // case into the other method; otherwise that method returns null for it.
      case  LAYOUT_V2FRAGMENTDEMO: {
        if ("layout/v2_fragment_demo_0".equals(tag)) {
          return new V2FragmentDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_demo is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above. getDataBinder passes this null straight on
    // to its caller.
    return null;
  }

  /**
   * Handles internal ids 51 to 55, the group where (id - 1) / 50 = 1. Each case does the same
   * single-tag check and throws the same kind of error as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: id 51 gives (51 - 1) / 50 = 1 and so comes here. The tag
      // layout/v2_fragment_equipment_0 then yields a V2FragmentEquipmentBindingImpl.
      case  LAYOUT_V2FRAGMENTEQUIPMENT: {
        if ("layout/v2_fragment_equipment_0".equals(tag)) {
          return new V2FragmentEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_equipment is invalid. Received: " + tag);
      }
      case  LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP: {
        if ("layout/v2_fragment_gps_sport_detail_map_0".equals(tag)) {
          return new V2FragmentGpsSportDetailMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_map is invalid. Received: " + tag);
      }
      case  LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER: {
        if ("layout/v2_fragment_gps_sport_detail_timer_0".equals(tag)) {
          return new V2FragmentGpsSportDetailTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_V2FRAGMENTHOME: {
        if ("layout/v2_fragment_home_0".equals(tag)) {
          return new V2FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_home is invalid. Received: " + tag);
      }
      // Id 55, the highest internal id, is the last case. A layout numbered 56 to 100 would also
      // need its own case in this method.
      case  LAYOUT_V2FRAGMENTSPORT: {
        if ("layout/v2_fragment_sport_0".equals(tag)) {
          return new V2FragmentSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_sport is invalid. Received: " + tag);
      }
    }
    // Null here means an id between 51 and 100 that has no case. None of the 55 entries in
    // INTERNAL_LAYOUT_ID_LOOKUP produces such an id.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. An unknown layout id yields null without
   * reading the view. For a known id the view must carry a non-null tag, else RuntimeException,
   * and a tag that does not match throws from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks. An R.layout id missing from the table
    // therefore becomes 0, and the test below rejects it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be listed. Views of layouts this mapper does
      // not handle are never touched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one lookup method per group.
      switch((localizedLayoutId-1)/50) {
        // Ids 1 to 50 give (id - 1) / 50 = 0. Subtracting 1 first keeps id 50 in this group, where
        // 50 / 50 alone would give 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 give 1, and only 51 to 55 are assigned.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when the group number has no case; an id of 101 would give (101 - 1) / 50 = 2.
    // The ids in the table never produce this.
    return null;
  }

  /**
   * Overload for a binding whose root consists of several views. A null or empty array returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-internal-id step as the single-view overload, with 0 again meaning an
    // unknown layout and a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on views[1] and later are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for a known layout whose first view has no tag, before the switch below is
        // reached.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for every layout in the table the method ends in null after
      // the tag check.
      switch((localizedLayoutId-1)/50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout. Example: layout/v2_activity_main_0
   * gives R.layout.v2_activity_main. Returns 0 for a null tag or a tag not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before InnerLayoutIdLookup is touched means a null tag does not start that holder
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, so the 55 string keys
    // are built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values. The null check stops a missing entry from being unboxed, which
    // would throw NullPointerException, and a found entry is unboxed to the int resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR field id to its name through InnerBrLookup. Only id 0 has a name, _all.
   * SparseArray.get returns null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with fresh mapper instances on every call. The base-adapters mapper from
   * androidx.databinding.library.baseAdapters comes first, then the one from the com.chad.library
   * package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR-id-to-name table read by convertBrIdToString. As a static nested class, it is
   * initialized only when sKeys is first used.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named _all, and no other BR id is registered.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. Each key is the same literal that the matching case
   * in the group methods compares against, so the two places must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a capacity of 55 rounds to 64 slots with a
     * threshold of 48. The table therefore grows once while the 55 entries go in.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Mirrors the first put of INTERNAL_LAYOUT_ID_LOOKUP: layout/activity_blood_fat_0 maps to
      // R.layout.activity_blood_fat, which that table maps on to internal id 1.
      sKeys.put("layout/activity_blood_fat_0", cn.dortafen.sport.R.layout.activity_blood_fat);
      sKeys.put("layout/activity_business_card_0", cn.dortafen.sport.R.layout.activity_business_card);
      sKeys.put("layout/activity_container_0", cn.dortafen.sport.R.layout.activity_container);
      sKeys.put("layout/activity_container_without_title_0", cn.dortafen.sport.R.layout.activity_container_without_title);
      sKeys.put("layout/activity_game_0", cn.dortafen.sport.R.layout.activity_game);
      sKeys.put("layout/activity_game_details_0", cn.dortafen.sport.R.layout.activity_game_details);
      sKeys.put("layout/activity_game_orders_0", cn.dortafen.sport.R.layout.activity_game_orders);
      sKeys.put("layout/activity_image_preview_0", cn.dortafen.sport.R.layout.activity_image_preview);
      sKeys.put("layout/activity_stress_0", cn.dortafen.sport.R.layout.activity_stress);
      sKeys.put("layout/activity_uric_acid_0", cn.dortafen.sport.R.layout.activity_uric_acid);
      sKeys.put("layout/activity_wallet_0", cn.dortafen.sport.R.layout.activity_wallet);
      sKeys.put("layout/activity_wallet_bind_0", cn.dortafen.sport.R.layout.activity_wallet_bind);
      sKeys.put("layout/activity_weight_0", cn.dortafen.sport.R.layout.activity_weight);
      sKeys.put("layout/v2_activity_automatic_heart_monitoring_0", cn.dortafen.sport.R.layout.v2_activity_automatic_heart_monitoring);
      sKeys.put("layout/v2_activity_back_ground_permission_0", cn.dortafen.sport.R.layout.v2_activity_back_ground_permission);
      sKeys.put("layout/v2_activity_base_0", cn.dortafen.sport.R.layout.v2_activity_base);
      sKeys.put("layout/v2_activity_blood_oxygen_0", cn.dortafen.sport.R.layout.v2_activity_blood_oxygen);
      sKeys.put("layout/v2_activity_blood_pressure_0", cn.dortafen.sport.R.layout.v2_activity_blood_pressure);
      sKeys.put("layout/v2_activity_blood_sugar_0", cn.dortafen.sport.R.layout.v2_activity_blood_sugar);
      sKeys.put("layout/v2_activity_choice_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_choice_clock_dial);
      sKeys.put("layout/v2_activity_choose_sport_0", cn.dortafen.sport.R.layout.v2_activity_choose_sport);
      sKeys.put("layout/v2_activity_countbackwords_0", cn.dortafen.sport.R.layout.v2_activity_countbackwords);
      sKeys.put("layout/v2_activity_drink_remind_0", cn.dortafen.sport.R.layout.v2_activity_drink_remind);
      sKeys.put("layout/v2_activity_ecg_0", cn.dortafen.sport.R.layout.v2_activity_ecg);
      sKeys.put("layout/v2_activity_filedownload_0", cn.dortafen.sport.R.layout.v2_activity_filedownload);
      sKeys.put("layout/v2_activity_force_ota_update_0", cn.dortafen.sport.R.layout.v2_activity_force_ota_update);
      sKeys.put("layout/v2_activity_gps_sport_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport);
      sKeys.put("layout/v2_activity_gps_sport_detail_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail);
      sKeys.put("layout/v2_activity_gps_sport_record_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_record);
      sKeys.put("layout/v2_activity_gps_sport_setting_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_setting);
      sKeys.put("layout/v2_activity_lift_wrist_bright_0", cn.dortafen.sport.R.layout.v2_activity_lift_wrist_bright);
      sKeys.put("layout/v2_activity_login_0", cn.dortafen.sport.R.layout.v2_activity_login);
      sKeys.put("layout/v2_activity_main_0", cn.dortafen.sport.R.layout.v2_activity_main);
      sKeys.put("layout/v2_activity_mark_remind_0", cn.dortafen.sport.R.layout.v2_activity_mark_remind);
      sKeys.put("layout/v2_activity_menstrual_calendar_0", cn.dortafen.sport.R.layout.v2_activity_menstrual_calendar);
      sKeys.put("layout/v2_activity_menstrual_cycle_0", cn.dortafen.sport.R.layout.v2_activity_menstrual_cycle);
      sKeys.put("layout/v2_activity_mix_sport_history_0", cn.dortafen.sport.R.layout.v2_activity_mix_sport_history);
      sKeys.put("layout/v2_activity_modify_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_modify_clock_dial);
      sKeys.put("layout/v2_activity_music_control_0", cn.dortafen.sport.R.layout.v2_activity_music_control);
      sKeys.put("layout/v2_activity_phone_switch_0", cn.dortafen.sport.R.layout.v2_activity_phone_switch);
      sKeys.put("layout/v2_activity_photo_0", cn.dortafen.sport.R.layout.v2_activity_photo);
      sKeys.put("layout/v2_activity_photo1_0", cn.dortafen.sport.R.layout.v2_activity_photo1);
      sKeys.put("layout/v2_activity_reminders_mode_0", cn.dortafen.sport.R.layout.v2_activity_reminders_mode);
      sKeys.put("layout/v2_activity_sos_setting_0", cn.dortafen.sport.R.layout.v2_activity_sos_setting);
      sKeys.put("layout/v2_activity_temperature_0", cn.dortafen.sport.R.layout.v2_activity_temperature);
      sKeys.put("layout/v2_activity_temperature_setting_0", cn.dortafen.sport.R.layout.v2_activity_temperature_setting);
      sKeys.put("layout/v2_activity_time_format_0", cn.dortafen.sport.R.layout.v2_activity_time_format);
      sKeys.put("layout/v2_fragment_base_0", cn.dortafen.sport.R.layout.v2_fragment_base);
      sKeys.put("layout/v2_fragment_connect_bt_0", cn.dortafen.sport.R.layout.v2_fragment_connect_bt);
      sKeys.put("layout/v2_fragment_demo_0", cn.dortafen.sport.R.layout.v2_fragment_demo);
      sKeys.put("layout/v2_fragment_equipment_0", cn.dortafen.sport.R.layout.v2_fragment_equipment);
      sKeys.put("layout/v2_fragment_gps_sport_detail_map_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map);
      sKeys.put("layout/v2_fragment_gps_sport_detail_timer_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer);
      sKeys.put("layout/v2_fragment_home_0", cn.dortafen.sport.R.layout.v2_fragment_home);
      // Last entry, whose layout has internal id 55. If two puts used the same key, the map would
      // keep only the later resource id.
      sKeys.put("layout/v2_fragment_sport_0", cn.dortafen.sport.R.layout.v2_fragment_sport);
    }
  }
}
