/*
 * Shows a list of installed apps, each row with an icon, a name and an on/off switch, and saves
 * which apps are switched on as one string. Each list entry is a HashMap read by fixed string
 * keys. getView fills a recycled row from its entry, and a tap on the switch writes the new state
 * back into that same map and calls openApp. openApp then walks every entry and saves the package
 * names of the switched-on ones, joined by "|", through UriSharedPreferenceUtils.
 */
package com.daltatix.view.activity.device.notice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class YDPushSettingAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Each map must hold "keyAppPackageName" (String), "keyAppName" (String), "keyAppIcon"
     * (Drawable) and "keyAppIsOpen" (Boolean); getView and openApp cast these values without null
     * checks.
     */
    private ArrayList<HashMap> mInstallApps;
    public ArrayList<HashMap> getmInstallApps() {
        return mInstallApps;
    }

    /**
     * openApp reads the list through getmInstallApps, so after this call it saves states from the
     * new list.
     */
    public void setmInstallApps(ArrayList<HashMap> appInfos) {
        mInstallApps = appInfos;
        notifyDataSetChanged();
    }

    public YDPushSettingAdapter(Context mContext, ArrayList<HashMap> appInfos) {
        this.mContext = mContext;
        mInstallApps = appInfos;
    }


    public int getCount() {
        return mInstallApps.size();
    }


    public Object getItem(int i) {
        return mInstallApps.get(i);
    }


    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yd_pushsetting_item, null);
            // The holder is built only when a row is first inflated and is kept as the view's tag,
            // so a recycled row reuses its bound views instead of looking them up again.
            convertView.setTag(new ViewHolder(convertView));
        }
        finalHolder = (ViewHolder) convertView.getTag();

        final HashMap tPushApp = mInstallApps.get(position);
        // Package names containing "contacts" or "dialer" get a fixed phone-call icon instead of
        // the app's own drawable.
        if (((String) tPushApp.get("keyAppPackageName")).contains("contacts")
                || ((String) tPushApp.get("keyAppPackageName")).contains("dialer")) {
            finalHolder.iv_icon.setImageResource(R.mipmap.icon_phone_call);
        } else {
            finalHolder.iv_icon.setImageDrawable((Drawable) tPushApp.get("keyAppIcon"));
        }
        finalHolder.tv_title.setText((String) tPushApp.get("keyAppName"));
        finalHolder.cb_switch.setChecked((Boolean) tPushApp.get("keyAppIsOpen"));
        // A fresh listener is set on each bind, so a recycled row's switch updates the map of the
        // position it shows now, not the one it showed before.
        finalHolder.cb_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click arrives the Switch has already toggled, so isChecked gives
                // the new state.
                tPushApp.put("keyAppIsOpen", finalHolder.cb_switch.isChecked());
                openApp();
            }
        });


        return convertView;
    }

    /**
     * 拼接选中的包名
     */
    public void openApp() {
        ArrayList<HashMap> appInfos = getmInstallApps();
        StringBuilder tIsOpenAppStrB = new StringBuilder();
        for (HashMap tAppInfo : appInfos) {
            String tPackageName = (String) tAppInfo.get("keyAppPackageName");
            boolean tDoOpen = (boolean) tAppInfo.get("keyAppIsOpen");
            if (tDoOpen) {
                // The first name goes in with no separator; for example entries a on, b off and c
                // on give "a|c".
                if (tIsOpenAppStrB.length() == 0) {
                    tIsOpenAppStrB.append(tPackageName);
                } else {
                    tIsOpenAppStrB.append("|" + tPackageName);
                }
            }
        }
        Log.e("qob", "isAppOpen tIsOpenAppStrB " + tIsOpenAppStrB);
        // Both branches store the builder's text; when no app is on, the saved value is the empty
        // string.
        if(tIsOpenAppStrB.length() > 0){
            UriSharedPreferenceUtils.setAppDevicePushMessage(tIsOpenAppStrB.toString());
        }else{
            UriSharedPreferenceUtils.setAppDevicePushMessage("");
        }
    }

    /**
     * 打开列表中最后一个应用并保存
     */
    public void setAllChecked(){
        // Only the last index is set to true and every other entry keeps its state; on an empty
        // list the loop does nothing and openApp saves an empty string.
        for (int i =0; i < mInstallApps.size() ; i++){
            if (mInstallApps.size() - 1 == i) {
                mInstallApps.get(i).put("keyAppIsOpen", true);
            }
        }
        openApp();
    }

    public static class ViewHolder {
        @BindView(R.id.pushItem_icon)
        ImageView iv_icon;
        @BindView(R.id.pushItem_title)
        TextView tv_title;
        @BindView(R.id.pushItem_switch)
        Switch cb_switch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
