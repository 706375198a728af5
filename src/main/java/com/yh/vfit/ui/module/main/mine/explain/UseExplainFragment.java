/*
 * Shows a list of usage-help titles. A tap swaps that list for a detail pane with the same title
 * and its matching content; both panes live in one layout and are switched by visibility. Back
 * closes the detail pane before leaving the screen. The toolbar's right text opens the feedback
 * screen. The host must be a MineActivity, whose title and right toolbar text this fragment sets
 * while shown and clears while hidden.
 */
package com.yh.vfit.ui.module.main.mine.explain;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.ui.module.main.mine.explain.feedback.FeedbackFragment;

import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class UseExplainFragment extends BaseImmersiveFragment implements OnItemClickListener {

    @BindView(R.id.rv_use_explain)
    RecyclerView rvUseExplain;

    @BindView(R.id.linear_use_explain_list)
    LinearLayout linearUseExplainList;
    @BindView(R.id.tv_use_explain_title)
    TextView tvUseExplainTitle;
    @BindView(R.id.tv_use_explain_content)
    TextView tvUseExplainContent;
    @BindView(R.id.linear_use_explain_item)
    LinearLayout linearUseExplainItem;

    private UseExplainAdapter useExplainAdapter;
    /**
     * Parallel string arrays matched by position: the content at index i belongs to title i, so
     * the arrays must have the same length.
     */
    private List<String> listTitle;
    private List<String> listContent;

    private MineActivity mineActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        listTitle = Arrays.asList(getResources().getStringArray(R.array.UseExplainTitle));
        listContent = Arrays.asList(getResources().getStringArray(R.array.UseExplainContent));
        // Depends on initView having created the adapter first.
        useExplainAdapter.setList(listTitle);
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_use_explain, container, false);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen reads only local resources.
        return null;
    }

    @Override
    public void initView() {
        mineActivity = (MineActivity) getActivity();
        // The toolbar is set up only when the host exists and is not finishing.
        if (mineActivity != null && !mineActivity.isFinishing()) {
            mineActivity.setTitleRes(R.string.use_explain);
            int colorDown = getResources().getColor(R.color.color_404852);
            mineActivity.setRightTextRes(R.string.feedback, colorDown, true);
        }
        rvUseExplain.setLayoutManager(new LinearLayoutManager(getContext()));
        useExplainAdapter = new UseExplainAdapter(R.layout.item_use_explain);
        rvUseExplain.setAdapter(useExplainAdapter);
        useExplainAdapter.setOnItemClickListener(this);
    }

    @Override
    public void goBack() {
        // while an item's detail is shown, go back to the list first
        if (linearUseExplainItem.getVisibility() == View.VISIBLE) {
            linearUseExplainItem.setVisibility(View.GONE);
            linearUseExplainList.setVisibility(View.VISIBLE);
        } else {
            super.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Back is handled entirely by goBack, returning false instead of passing the key to
            // the base handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onToolbarRightClick(View view) {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        // Relies on mineActivity from initView for the container id.
        switchFragment(mineActivity.getFragmentId(), this, feedbackFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            mineActivity.setTitleRes(R.string.use_explain);
            int colorDown = getResources().getColor(R.color.color_404852);
            mineActivity.setRightTextRes(R.string.feedback, colorDown, true);
        } else {
            // Clears the right toolbar text while hidden, so the feedback action does not stay on
            // the next screen.
            mineActivity.setRightTextValue("", 0, false);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The detail pane replaces the list, and goBack reverses this swap.
        linearUseExplainList.setVisibility(View.GONE);
        linearUseExplainItem.setVisibility(View.VISIBLE);

        // The clicked position indexes both arrays, keeping title and content paired.
        String title = listTitle.get(position);
        String content = listContent.get(position);

        tvUseExplainTitle.setText(title);
        tvUseExplainContent.setText(content);
    }
}
