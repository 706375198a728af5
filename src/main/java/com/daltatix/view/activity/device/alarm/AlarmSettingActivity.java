/*
 * Shows the stored alarms in a list and keeps three copies in step: the activity's mAlarmData, the
 * adapter's own list, and the copy saved under the "ALARM" key with SharedPreferenceUtils. Adding
 * or editing goes through ConfigAlarmActivity with startActivityForResult. onActivityResult merges
 * the returned item, sorts by time, refreshes the list and calls syncAlarm, which shows a loading
 * dialog, saves, and sends the whole list through K6BlueTools. Switch and delete actions change
 * the adapter's list first, and the callbacks copy it back before syncing. OnDataReceived closes
 * the dialog; for the alarm list reported by the device, it carries local names over by index
 * before saving and showing the list.
 */
package com.daltatix.view.activity.device.alarm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.Constant;
import com.daltatix.dialog.AlarmDialog;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlarmSettingActivity extends BaseTitleBlueActivity implements IAlarmItemEventCallBack {
    /**
     * Checked only by the add button; edits and device-reported lists are not capped here.
     */
    private static final int MAX_ALARM_NUM = 5;
    private static final String FLAG_EDIT = "FLAG_EDIT";
    private static final String FLAG_ITEM = "ITEM";
    private static final String FLAG_CHANGE = "CHANGE";
    private static final String FLAG_POSITION = "POSITION";
    private static final int ALARM_EDIT_REQUEST = 0x01;
    private List<K6_SendAlarmInfoStruct> mAlarmData;
    private ListView mAlarmListView;
    private AlarmItemAdapter mAlarmAdapter;
    /**
     * Each index matches the repeat-byte bit the adapter tests, 0 to 6; the adapter never reads
     * the eighth, empty entry.
     */
    public String[] days = new String[8];
    LinearLayout mView;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_setting);
        this.setTitle(getString(R.string.CE_Remind));

        days[0] = getString(R.string.CE_Sunday_repeat);
        days[1] = getString(R.string.CE_Monday_repeat);
        days[2] = getString(R.string.CE_Tuesday_repeat);
        days[3] = getString(R.string.CE_Wednesday_repeat);
        days[4] = getString(R.string.CE_Thursday_repeat);
        days[5] = getString(R.string.CE_Friday_repeat);
        days[6] = getString(R.string.CE_Saturday_repeat);
        days[7] = "";

        mView = findViewById(R.id.root_view);
        this.setTitleBarBg(getResources().getColor(R.color.white));
        this.setTitleTextColor(getResources().getColor(R.color.black));
        this.setLeftImageBtnBg(R.mipmap.back_gray);
        initImmersionBar();
        initData();
        initAlarmList();
        findViewById(R.id.btn_add_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_EDIT false marks a new alarm, which sends onActivityResult down its add
                // path.
                if(mAlarmData.size()<MAX_ALARM_NUM){
                    Intent intent1=new Intent(AlarmSettingActivity.this, ConfigAlarmActivity.class);
                    intent1.putExtra(FLAG_EDIT,false);
                    startActivityForResult(intent1, ALARM_EDIT_REQUEST);
                }else{
                    Toast.makeText(AlarmSettingActivity.this,getString(R.string.CE_AddRemindInfo),Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .init();

    }

    private void initData() {

        List<K6_SendAlarmInfoStruct> alarms= (List<K6_SendAlarmInfoStruct>)SharedPreferenceUtils.readObject(this, "ALARM");
        mAlarmData=alarms;
        // A null result from readObject becomes an empty list, so later code can call size and add
        // without null checks.
        if(mAlarmData==null){
            mAlarmData=new ArrayList<>();
        }
        Log.e("qob", "initData " + mAlarmData);



    }

    private void initAlarmList() {
        mAlarmListView = (ListView) findViewById(R.id.lv_alarm_list);
        mAlarmAdapter = new AlarmItemAdapter(this, R.layout.item_alarm, days ,this);
        // setDatas copies, so from here on the adapter and mAlarmData hold separate lists.
        mAlarmAdapter.setDatas(mAlarmData);
        mAlarmListView.setAdapter(mAlarmAdapter);
        //动态改变listview高度
        setListViewHeightBasedOnChildren(mAlarmListView);
        upAlarmUi();
    }



    @Override
    public void OnDataReceived(Message msg) {
        // Every message closes the loading dialog opened by syncAlarm, including messages this
        // method otherwise ignores.
        stopLoading();
        // 906713296: alarm send acknowledged, -548758119: alarms received from the device
        if (msg.what == 906713296) {
            L.e("rd95", "OnDataReceived: + message = message.what=SEND_ALARM_k6");
        } else if (msg.what == -548758119) {
            Bundle b = msg.getData();
            ArrayList<K6_SendAlarmInfoStruct> alarms = (ArrayList<K6_SendAlarmInfoStruct>) b.getSerializable("data");
          // Names are matched by position only. With two local alarms and three from the device,
          // device alarms 0 and 1 take the local names and alarm 2 keeps its own. When the local
          // list is empty, nothing is renamed.
          if(mAlarmData.size()>0){
              for(int i=0;i<alarms.size();i++){
                  if(mAlarmData.size()>i) {
                      alarms.get(i).setName(mAlarmData.get(i).getName());
                  }

              }
          }


            L.e("rd95", "OnDataReceived: + RCVD_ALARM = message.what=" + alarms.size() + " ====="+ alarms.toString());
            SharedPreferenceUtils.saveObject(this, "ALARM", alarms);
              updateAlarm(alarms);

        }
    }

    private void updateAlarm(ArrayList<K6_SendAlarmInfoStruct> alarm) {
        // Replaces the contents rather than the reference, so mAlarmData stays the same list
        // object.
        mAlarmData.clear();
        mAlarmData.addAll(alarm);

        if (mAlarmData!=null) {
            for (K6_SendAlarmInfoStruct a :
                    mAlarmData) {
                Log.e("YAN_ALARM_REPE",""+(a.getWeek_repeat() & 0xff));

                // A repeat byte of 0 is rewritten to 0x7F, the same value syncAlarm uses for an
                // empty repeat.
                if (a.getWeek_repeat() == 0x00)
                    a.setWeek_repeat((byte) (0x7F));
            }
        }else{
            mAlarmData=new ArrayList<>();
        }

        Log.e("qob", "updateAlarm " + mAlarmData.size());

        mAlarmAdapter.setDatas(mAlarmData);
        mAlarmListView.setAdapter(mAlarmAdapter);
        //动态改变listview高度
        setListViewHeightBasedOnChildren(mAlarmListView);
        upAlarmUi();


    }



    /**
     * The argument must be an ArrayList at runtime because it is cast before sending. The dialog
     * opened here stays until OnDataReceived gets a message. Repeat bytes of 0 become 0x7F before
     * saving, so the saved and sent lists never carry 0 there.
     */
    private void syncAlarm(List<K6_SendAlarmInfoStruct> alarm) {
        loading();
        for (int i = 0; i < alarm.size(); i++) {
            if ((alarm.get(i).getWeek_repeat() & 0xff) == 0x00)
                alarm.get(i).setWeek_repeat((byte) 0x7F);
            Lg.e("syncAlarm "+alarm.get(i).getHour()+" min "+alarm.get(i).getMin());
        }

        SharedPreferenceUtils.saveObject(this, "ALARM", alarm);
        K6BlueTools.sendAlarmInfo((ArrayList<K6_SendAlarmInfoStruct>) alarm);

    }
    private void upAlarmUi(){
        if(mAlarmData!=null&&mAlarmData.size()>0){
            findViewById(R.id.not_alarm_ll).setVisibility(View.GONE);
            findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.not_alarm_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.scroll_view).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or any other request code changes nothing and sends nothing.
        if (requestCode == ALARM_EDIT_REQUEST && resultCode==RESULT_OK){
            boolean isEdit=data.getBooleanExtra(FLAG_EDIT,false);
            K6_SendAlarmInfoStruct info= (K6_SendAlarmInfoStruct) data.getSerializableExtra(FLAG_ITEM);
            L.i("YAN_AL1",""+isEdit);
            if(!isEdit){
                // An alarm judged identical by equal toString output is overwritten in place and
                // the method returns early. No sort, refresh or sync happens, so the device is not
                // sent anything.
                int existingIndex=isExist(mAlarmData,info);

                if(existingIndex!=-1){
                    Toast.makeText(AlarmSettingActivity.this,getString(R.string.CE_exist),Toast.LENGTH_SHORT).show();
                    mAlarmData.set(existingIndex,info);
                    return;
                }else {
                    mAlarmData.add(info);
                }
                Log.e("qob", "onActivityResult !isEdit " + mAlarmData.size());
                // Keeps the list ordered by time before it is shown and sent.
                Collections.sort(mAlarmData, mComparator);
                L.i("YAN_AL2",""+mAlarmData.toString());


                mAlarmAdapter.setDatas(mAlarmData);
                mAlarmListView.setAdapter(mAlarmAdapter);
                //动态改变listview高度
                setListViewHeightBasedOnChildren(mAlarmListView);
            } else {
                // Missing extras default to CHANGE_NO and position -1, so the in-place replace
                // branch runs only when both a position and an item came back.
                int change=data.getIntExtra(FLAG_CHANGE, CHANGE_NO);
                int position=data.getIntExtra(FLAG_POSITION, -1);

                if(change==CHANGE_DELETE){
                        if (position != -1) {
                            // An out-of-range position throws inside the try and is only printed,
                            // leaving the list unchanged.
                            try {
                                mAlarmData.remove(position);
                                mAlarmAdapter.setDatas(mAlarmData);
                                mAlarmListView.setAdapter(mAlarmAdapter);
                                //动态改变listview高度
                                setListViewHeightBasedOnChildren(mAlarmListView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                }else if(change==CHANGE_MODIFY){
                    if(position!=-1) {
                        try {
                            mAlarmData.remove(position);
                            mAlarmAdapter.setDatas(mAlarmData);
                            mAlarmListView.setAdapter(mAlarmAdapter);
                            //动态改变listview高度
                            setListViewHeightBasedOnChildren(mAlarmListView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mAlarmData.add(info);
                    Log.e("qob", "onActivityResult isChange "+mAlarmData.size() );
                    Collections.sort(mAlarmData, mComparator);

                    mAlarmAdapter.setDatas(mAlarmData);
                    mAlarmListView.setAdapter(mAlarmAdapter);
                    //动态改变listview高度
                    setListViewHeightBasedOnChildren(mAlarmListView);

                }
                else if(position!=-1&&info!=null){
                    mAlarmData.set(position, info);
                    Collections.sort(mAlarmData, mComparator);

                    mAlarmAdapter.setDatas(mAlarmData);
                    mAlarmListView.setAdapter(mAlarmAdapter);
                    //动态改变listview高度
                    setListViewHeightBasedOnChildren(mAlarmListView);
                }
            }
            // Every accepted result except the duplicate add reaches this point, so deletes and
            // edits are saved and sent as the full list.
            upAlarmUi();
            syncAlarm(mAlarmData);
        }
    }
    /**
     * Orders by hour, then by minute, by subtracting the raw byte values. For 7:30 against 7:05
     * the hours are equal, so 30 - 5 = 25 and 7:05 sorts first.
     */
    private Comparator<K6_SendAlarmInfoStruct> mComparator=new Comparator<K6_SendAlarmInfoStruct>() {
        @Override
        public int compare(K6_SendAlarmInfoStruct o1, K6_SendAlarmInfoStruct o2) {
            byte data1;
            byte data2;
             if(o1.getHour()!=o2.getHour()){
                 data1=o1.getHour();
                 data2=o2.getHour();
             }else {
                 data1=o1.getMin();
                 data2=o2.getMin();
             }
            return data1-data2;

        }
    };

    /**
     * Returns the index of the first entry whose toString equals that of i, or -1, so equality
     * covers whatever fields toString includes.
     */
    public int isExist(List<K6_SendAlarmInfoStruct> data, K6_SendAlarmInfoStruct i) {
        for (int j = 0; j < data.size(); j++) {
            K6_SendAlarmInfoStruct temp = data.get(j);
            String json = i.toString();
            if (json.equals(temp.toString())) {
                return j;
            }
        }
        return -1;
    }


    /**
     * Values read from the CHANGE extra. CHANGE_NO replaces the entry in place, CHANGE_MODIFY
     * removes it and re-adds the new item, and CHANGE_DELETE removes it.
     */
    public static final int CHANGE_NO=0;
    public static final int CHANGE_MODIFY=CHANGE_NO+1;
    public static final int CHANGE_DELETE=CHANGE_MODIFY+1;


    /**
     * Sizes the list to show every row at once. Each row is built fresh with getView(i, null,
     * listView), measured with unspecified constraints and summed, then one divider is added
     * between each pair. Three rows of 100 px with a 2 px divider give 304 px. Returns without
     * change when the list has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null,
                    listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the shared Constant.IS_ALARM flag after the default back handling.
        Constant.IS_ALARM=true;
    }



    @Override
    public void alarmItemOnSwithButonChanged(List<K6_SendAlarmInfoStruct> sendAlarmInfoStructs) {
        // The adapter has already changed the item, so its list is copied back. The passed list is
        // that same adapter list; it is saved here and saved again inside syncAlarm.
        mAlarmData.clear();
        mAlarmData.addAll(mAlarmAdapter.getDatas());
        SharedPreferenceUtils.saveObject(this, "ALARM", sendAlarmInfoStructs);
        syncAlarm(mAlarmData);
    }

    @Override
    public void alarmItemOnClick( int position ,K6_SendAlarmInfoStruct clickItem, Boolean isEdit) {
        // POSITION carries the row index that the editor returns for a delete or modify.
        Intent intent  =new Intent(AlarmSettingActivity.this,ConfigAlarmActivity.class);
        intent.putExtra(FLAG_POSITION,position);
        intent.putExtra(FLAG_ITEM,clickItem);
        intent.putExtra(FLAG_EDIT,isEdit);
        startActivityForResult(intent, ALARM_EDIT_REQUEST);
    }




    @Override
    public void alarmItemDeleteOnClick() {
        // The adapter has already removed the row, so mAlarmData takes the adapter's contents. The
        // height is then recomputed, the list is sent, and the empty-state views are updated.
        mAlarmData.clear();
        mAlarmData.addAll(mAlarmAdapter.getDatas());
        setListViewHeightBasedOnChildren(mAlarmListView);
        syncAlarm(mAlarmData);
        upAlarmUi();

    }
    public void loading(){
        // The dialog is built on the first call and reused after that.
        if(dialog==null)
            dialog= AlarmDialog.createLoadingDialog(this, getString(R.string.alarm_dialog));

        dialog.show();

    }
    public void stopLoading(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }


}
