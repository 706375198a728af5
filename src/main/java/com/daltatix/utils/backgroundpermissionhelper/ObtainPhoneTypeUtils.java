/*
 * Maps the device's Build.BRAND and Build.MANUFACTURER to one IphoneType subclass by checking
 * vendors in a fixed order and returning the first match. Unknown brands, a null brand and any
 * exception during the checks all produce a CommonPhone built with the UN_PROCESS name.
 */
package com.daltatix.utils.backgroundpermissionhelper;

import ce.com.cenewbluesdk.uitl.Lg;

import com.daltatix.utils.backgroundpermissionhelper.phonetype.CommonPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.HonorPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.HuaweiPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.IphoneType;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.MeizuPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.OppoPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.SumsangPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.VivoPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.XiaoMiPhone;

public class ObtainPhoneTypeUtils {
    public ObtainPhoneTypeUtils() {
    }

    /**
     * This name is passed to CommonPhone in every fallback case, so a fallback never carries the
     * real brand.
     */
    public static final String UN_PROCESS = "";

    public static IphoneType getPhoneType(){
        String brand = android.os.Build.BRAND;
        Lg.e("devlog", "brand = " + brand);
        if (brand==null){
            return new CommonPhone(UN_PROCESS) ;
        }
        // Only the local copy is trimmed. The equalsIgnoreCase checks read Build.BRAND and
        // Build.MANUFACTURER directly and untrimmed, while the startsWith checks use the trimmed
        // copy and are case-sensitive.
        brand = brand.trim();

        try {

            //OPPO手机
            if( "oppo".equalsIgnoreCase(android.os.Build.BRAND) || "oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                    || brand.startsWith("OPPO".trim()) ){
                return new OppoPhone(brand) ;
            }

            //VIVO手机
            if( "vivo".equalsIgnoreCase(android.os.Build.BRAND) || "vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                    || brand.startsWith("vivo".trim()) ){
                return new VivoPhone(brand) ;
            }

            //华为  //华为荣耀
            if( "huawei".equalsIgnoreCase(android.os.Build.BRAND) || "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                    || brand.startsWith("HUAWEI".trim()) ){
                // The huawei check runs before the HONOR rule, so a device whose manufacturer is
                // huawei gets HuaweiPhone even when its brand starts with HONOR.
                return new HuaweiPhone(brand) ;
            }
            // This catches brands the rule above missed. For example, brand "Huawei Nova" with a
            // different manufacturer fails the exact huawei match but starts with Huawei, giving
            // HonorPhone.
            if( brand.startsWith("HONOR".trim()) || brand.startsWith("Huawei".trim()) ) {
                return new HonorPhone(brand) ;
            }

            //Xiaomi小米手机
            if( "xiaomi".equalsIgnoreCase(android.os.Build.BRAND) || "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                    || brand.startsWith("Xiaomi".trim()) || brand.startsWith("Redmi".trim())
                    || brand.startsWith("miui".trim()) || brand.startsWith("MI".trim()) ) {
                // The MI prefix is broad: any brand beginning with uppercase MI, such as MIUI or
                // MIX, reaches this return.
                return new XiaoMiPhone(brand) ;
            }

            // Matches only the lowercase samsung prefix; this brand is not compared
            // case-insensitively.
            if( brand.startsWith("samsung".trim())) {
                return new SumsangPhone(brand) ;
            }

            //魅族手机
            if ( "meizu".equalsIgnoreCase(android.os.Build.BRAND) || "meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                    || "22c4185e".equalsIgnoreCase(android.os.Build.BRAND) || brand.startsWith("Flyme".trim())
                ){
                // Also reached for one fixed alternate brand string and for brands starting with
                // Flyme.
                return new MeizuPhone(brand) ;
            }

        }catch (Exception e){
            // The exception is only printed, and control falls through to the CommonPhone fallback
            // below.
            e.printStackTrace();
        }

        return new CommonPhone(UN_PROCESS) ;
    }

}
