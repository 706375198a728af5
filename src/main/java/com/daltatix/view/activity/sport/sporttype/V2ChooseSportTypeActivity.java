/*
 * Lists sport types, lets the user choose one and hands the choice back to the calling fragment.
 * startChooseSport sends the list under CHOOSE_RESULT, and onCreate reads it into
 * ChooseSportTypeAdatper. A row tap returns the picked SportType under the same key with RESULT_OK
 * and finishes. Leaving without a tap sets no result.
 */
package com.daltatix.view.activity.sport.sporttype;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortafen.sport.databinding.V2ActivityChooseSportBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.entity.SportType;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.base.NoViewModel;

import java.util.ArrayList;
import java.util.List;

public class V2ChooseSportTypeActivity extends BaseActivity<NoViewModel, V2ActivityChooseSportBinding> {
    /**
     * The same key carries the whole list into this screen and the single chosen type back out.
     */
    public static final String CHOOSE_RESULT = "CHOOSE_RESULT";
    List<SportType> sportTypeList = new ArrayList<>();
    ChooseSportTypeAdatper adatper;

    /**
     * The list goes in as a Serializable ArrayList extra, so every SportType in it must be
     * serializable. The result comes back to the fragment's onActivityResult with the given
     * request code.
     */
    public static void startChooseSport(Fragment ctx, ArrayList<SportType> list, int request) {
        Intent intent = new Intent(ctx.getActivity(), V2ChooseSportTypeActivity.class);
        intent.putExtra(CHOOSE_RESULT, list);
        ctx.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choose_sport);
        initImmersionBar();
        setTitle(R.string.exercise_type);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        // Unchecked cast of the extra back to a list. If the extra is absent the adapter gets null
        // and shows no rows.
        sportTypeList = (List<SportType>) getIntent().getSerializableExtra(CHOOSE_RESULT);
        adatper = new ChooseSportTypeAdatper(sportTypeList);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(adatper);
        adatper.setOnItemClickListener(new ChooseSportTypeAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, SportType sportType) {

                Intent intent = new Intent();
                intent.putExtra(CHOOSE_RESULT, sportType);
                V2ChooseSportTypeActivity.this.setResult(RESULT_OK, intent);

                V2ChooseSportTypeActivity.this.finish();

            }
        });
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }
}
