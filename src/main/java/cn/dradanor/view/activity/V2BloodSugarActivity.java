/*
 * Shows one day of blood-sugar readings from V2BloodSugarVM, with a button to start or stop a
 * test, day stepping and screenshot sharing. onCreate wires the views, the two adapters and the
 * LiveData observers. Every list posted by the view model goes through setData, which fills the
 * horizontal top list, passes a reversed copy to the record list and computes the lowest and
 * highest readings. Test status sets the start button's label, and onClick reads the label back to
 * pick the command. Sugar values are integers scaled by 100 and shown with two decimals in mmol/L.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.data.sql.entity.BloodSugar;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.BloodSugarAdapter;
import cn.dradanor.view.adapter.V2BloodSugarTopAdapter;
import cn.dradanor.vm.V2BloodSugarVM;
import cn.dortafen.sport.databinding.V2ActivityBloodSugarBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("RestrictedApi")
public class V2BloodSugarActivity extends BaseActivity<V2BloodSugarVM, V2ActivityBloodSugarBinding>
        implements View.OnClickListener {


    TextView minTimeView;
    TextView minValueView;
    TextView maxTimeView;
    TextView maxValueView;

    TextView minTitleView;
    TextView maxTitleView;

    V2BloodSugarTopAdapter topAdapter;
    BloodSugarAdapter sugarAdapter;

    /**
     * Created in the instance initializer below, so it exists before onCreate registers the offset
     * listener that uses it.
     */
    private ArgbEvaluator argbEvaluator;

    {
        argbEvaluator = new ArgbEvaluator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_sugar);
        setBarStyle(R.drawable.back_white, Color.parseColor("#FFFFFF"), getResources().getColor(R.color.home_sugar_color_top_bg_new), false);
        setTitle(R.string.blood_sugar);
        initImmersionBar();
        setImgBtn();
        minTimeView = findViewById(R.id.tv_min_time);
        minValueView = findViewById(R.id.tv_min_value);
        maxTimeView = findViewById(R.id.tv_max_time);
        maxValueView = findViewById(R.id.tv_max_value);

        minTitleView = findViewById(R.id.tv_min_title);
        maxTitleView = findViewById(R.id.tv_max_title);

        // The min/max title views in this layout are relabelled with the low and high blood-sugar
        // strings before any data arrives.
        minTitleView.setText(getString(R.string.blood_sugar_low));
        maxTitleView.setText(getString(R.string.blood_sugar_high));

        // Created before the adapter, which is built on this list, and before setData(sugarList),
        // which then shows the empty placeholders.
        sugarList = new ArrayList<>();
        topAdapter = new V2BloodSugarTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(topAdapter);

        sugarAdapter = new BloodSugarAdapter(sugarList);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.addItemDecoration(new RecyclerViewDivider(this, 0, 10, ContextCompat.getColor(this, R.color.white)));
        bindingView.sportRecordRecyView.setAdapter(sugarAdapter);
        bindingView.xtvStart.setOnClickListener(this);
        // Needs the summary views and both adapters set up above, since the empty branch of
        // setData writes to all of them.
        setData(sugarList);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodSugar>>() {
            @Override
            public void onChanged(@Nullable List<BloodSugar> datas) {
                setData(datas);
            }
        });
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer data) {
                // The row is made visible first, so statuses 1, 2 and any other value leave it
                // shown; only 0 hides it, and the label set here is what onClick compares against.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                if (data == 0) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                    bindingView.llTvStart.setVisibility(View.GONE);
                } else if (data == 1) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (data == 2) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });

        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // time is in seconds and is multiplied by 1000 for TimeUtil; a value of 0 or less
                // leaves the previous title in place.
                if (time > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(time * 1000));
                }
            }
        });

        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);


        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset, 0 when fully expanded and negative as it
                // collapses; for example, a flRootview height of 400 and an offset of -100 give 1
                // - 100/400 = 0.75.
                float alphaScrollFraction = 1 - Math.abs(i) * 1F / (bindingView.flRootview.getHeight());
                Integer argb = (Integer) argbEvaluator.evaluate(alphaScrollFraction, getResources().getColor(R.color.home_sugar_color_top_bg_new), getResources().getColor(R.color.home_sugar_color_top_bg_new));
                bindingView.llTime.setBackgroundColor(argb);
            }
        });
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }

    private void share() {
        // Captures the current screen with ScreenShot.shoot, converts the file to a Uri through
        // UriUtils and shares that one file with share type 2.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        new ShareBuilder()
                .setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }

    List<BloodSugar> sugarList;
    /**
     * Hold the readings picked by the last non-empty setMinAndMaxPressure call; an empty list
     * leaves them at their previous values.
     */
    BloodSugar minSugar;
    BloodSugar maxSugar;

    public void setData(List<BloodSugar> list) {
        // A non-empty list is shown and the method returns early; for null or empty input, the
        // summary falls back to placeholders and both adapters get the same new empty list.
        if (list != null && list.size() != 0) {
            sugarAdapter.setSportTypeList(reversalList(list));
            topAdapter.refresh(list);
            setMinAndMaxPressure(list);
            return;
        }
        minTimeView.setText("00:00");
        minValueView.setText("--");
        maxTimeView.setText("00:00");
        maxValueView.setText("--");
        ArrayList list1 = new ArrayList();
        sugarAdapter.setSportTypeList(list1);
        topAdapter.refresh(list1);
    }


    /**
     * 分别获得最小值最大值的时间和数值
     */
    private void setMinAndMaxPressure(List<BloodSugar> list) {
        // Both extremes compare ovalue with strict comparisons, so on ties the earliest entry in
        // the list is kept.
        if (list == null || list.size() == 0) {
            return;
        }
        minSugar = list.get(0);
        maxSugar = list.get(0);
        for (BloodSugar sugar : list) {
            if (sugar.getOvalue() < minSugar.getOvalue()) {
                minSugar = sugar;
            }
            if (sugar.getOvalue() > maxSugar.getOvalue()) {
                maxSugar = sugar;
            }
        }
        minTimeView.setText(TimeUtil.long2String(minSugar.getTime() * 1000, "HH:mm"));
        // ovalue is stored scaled by 100 and formatted with two decimals, so 567 becomes
        // 5.67mmol/L and 500 becomes 5.00mmol/L.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String minSugarValue = decimalFormat.format((float) minSugar.getOvalue() / 100f);
        minValueView.setText(minSugarValue + "mmol/L");
        maxTimeView.setText(TimeUtil.long2String(maxSugar.getTime() * 1000, "HH:mm"));
        String maxSugarValue = decimalFormat.format((float) maxSugar.getOvalue() / 100f);
        maxValueView.setText(maxSugarValue + "mmol/L");
    }

    //反转排序
    public ArrayList<BloodSugar> reversalList(List<BloodSugar> sportRecordList) {
        // Builds a new list by walking the input from its last index down to 0, leaving the input
        // untouched: [a, b, c] becomes [c, b, a].
        ArrayList<BloodSugar> newList = new ArrayList();
        for (int i = sportRecordList.size() - 1; i >= 0; i--) {
            BloodSugar userSportRecord = sportRecordList.get(i);
            newList.add(userSportRecord);
        }
        return newList;
    }


    public void initImmersionBar() {
        // Hands bindingView.rootView to ImmersionBar as the title bar view; called once from
        // onCreate.
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, sends command 0 with false, the same command the start
        // button sends when its label is not begin_test.
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View view) {
        if (view == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (view == bindingView.ivPreDay) {
            viewModel.preDay();
        } else {
            // Only xtvStart, ivPreDay and ivAnextDay are registered with this listener, so this
            // branch handles the start button: a begin_test label sends 1 and any other label
            // sends 0, both with false.
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, false);
            } else {
                viewModel.sendStartCmd(0, false);

            }
        }
    }
}
