/*
 * Shows one page of a five-page guide, choosing its caption and background image from the
 * zero-based page index passed in the fragment arguments. onCreateView reads the index and init
 * applies it to the inflated view. Only the last page, index 4, shows the button and gives it a
 * click handler. That handler records the launch preference and opens either the main screen or
 * the login screen.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dradanor.view.activity.V2MainActivity;

import com.daltatix.vfit.R;

public class GuidePageFragement extends Fragment {

	private int page;
	private RelativeLayout rl_root;

	private int[] imageBackResId = { R.drawable.guide_page_01,
			R.drawable.guide_page_02,
			R.drawable.guide_page_03, R.drawable.guide_page_04,
			R.drawable.guide_page_05};
	private Button btn_experience_immediately;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View traget = inflater.inflate(R.layout.common_guide_page_item, null);
		// The fragment must receive arguments holding a "page" int before it is shown; if the
		// bundle is missing, the call on the next line fails.
		Bundle bundle = getArguments();
		page = bundle.getInt("page");
		init(traget);
		return traget;
	}

	/**
	 * 初始化
	 */
	private void init(View root) {
		TextView tv_splash = (TextView) root.findViewById(R.id.tv_splash);
		// Indexes 1–4 map to captions 02–05. Index 0 and any other value fall through to caption
		// 01.
		if (page == 5 - 1) {
			tv_splash.setText(getResources().getString(R.string.CE_Guide_05));
		} else if (page == 4 - 1) {
            
			tv_splash.setText(getResources().getString(R.string.CE_Guide_04));
		} else if (page == 3 - 1) {
			tv_splash.setText(getResources().getString(R.string.CE_Guide_03));
		} else if (page == 2 - 1) {
			tv_splash.setText(getResources().getString(R.string.CE_Guide_02));
		} else {
			tv_splash.setText(getResources().getString(R.string.CE_Guide_01));
		}
		btn_experience_immediately = (Button) root
				.findViewById(R.id.btn_experience_immediately);
		rl_root = (RelativeLayout) root.findViewById(R.id.rl_root);
		// The index is used directly into the five-entry image array, so it must lie in 0–4 or
		// this line throws.
		rl_root.setBackgroundResource(imageBackResId[page]);

		if (page == 5 - 1) {
			btn_experience_immediately.setVisibility(View.VISIBLE);
		}
		/**
		 * 如果是最后一个Fregment加点击事件
		 */
		if (page == 5 - 1) {
			btn_experience_immediately.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SharedPreferenceUtils spf = SharedPreferenceUtils.getInstance();
					// Stores 1 for the launch-show preference before leaving the guide.
					spf.setLauchShow(1);
					/**
					 * 进入主页。判断有没有登录，登录了直接进入主页，否则进入登录页面
					 */
					if (Utils.isLoged()) {
						startActivity(new Intent(getActivity(),
								V2MainActivity.class));
					} else {
						startActivity(new Intent(getActivity(),
								V2LoginActivity.class));
					}
					// Finishing the host activity takes the guide off the back stack, so pressing
					// Back on the next screen does not return here.
					getActivity().finish();
					System.gc();
				}
			});
		}
	}
}
