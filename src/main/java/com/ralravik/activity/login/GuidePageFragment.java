/*
 * One page of the launch guide. The page index from the "page" argument picks the caption and an
 * optional background. On page 4 only, it also shows a button that marks the guide as seen and
 * leaves for the main or login screen, depending on login state.
 */
package com.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.V2LoginActivity;

public class GuidePageFragment extends Fragment {
    /**
     * Background per page index; declared empty, so the bounds check in init fails for every page
     * and no background is set.
     */
    private int[] imageBackResId = new int[]{
    };
    /**
     * 页数
     */
    private int page;
    /**
     * 立即体验
     */
    private Button btn_experience_immediately;

    private RelativeLayout rl_root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_guide_page_item, null);
        // getInt returns 0 when the key is absent, which shows the first caption.
        page = getArguments().getInt("page");
        init(view);
        return view;
    }

    private void init(View view) {
        TextView tvSplash = (TextView) view.findViewById(R.id.tv_splash);
        // Pages 1 to 4 get captions 02 to 05; 0 and any other value, such as 7 or -1, fall through
        // to caption 01.
        if (page == 4) {
            tvSplash.setText(getResources().getString(R.string.CE_Guide_05));
        } else if (page == 3) {
            tvSplash.setText(getResources().getString(R.string.CE_Guide_04));
        } else if (page == 2) {
            tvSplash.setText(getResources().getString(R.string.CE_Guide_03));
        } else if (page == 1) {
            tvSplash.setText(getResources().getString(R.string.CE_Guide_02));
        } else {
            tvSplash.setText(getResources().getString(R.string.CE_Guide_01));
        }
        btn_experience_immediately = (Button) view.findViewById(R.id.btn_experience_immediately);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        // 只有该页有背景图时才设置
        if (page >= 0 && page < imageBackResId.length) {
            rl_root.setBackgroundResource(imageBackResId[page]);
        }
        if (page==4){
            btn_experience_immediately.setVisibility(View.VISIBLE);
            btn_experience_immediately.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置,之后启动不再显示引导页
                    SharedPreferenceUtils.getInstance().setLauchShow(1);

                    if (Utils.isLoged()){
                        startActivity(new Intent(getActivity(), V2MainActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), V2LoginActivity.class));
                    }

                    // Finishing the host activity removes the guide from the back stack, so
                    // pressing back on the next screen does not return here.
                    getActivity().finish();
                    System.gc();
                }
            });
        }
    }
}
