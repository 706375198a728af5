/*
 * Message-reminder settings screen with three master toggles (call, SMS, message) and a list of
 * per-app switches. initData asks the presenter to load the stored record, and showNoticeSettings
 * later fills the toggles and rebuilds the list. Every toggle or list change is turned into a
 * presenter call as 0/1 flags or a bit string. The list is visible only while the message toggle
 * is on, and both onSwitchStateChanged and showNoticeSettings apply that rule.
 */
package com.yh.vfit.ui.module.main.device.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MessageSwitch;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.views.LeftRightTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息提醒页面
 */
public class MessageNoticeFragment extends BaseImmersiveFragment<MessageNoticePresenter>
        implements MessageNoticeContract.IMessageNoticeView, LeftRightTextView.ChangeSwitchState, OnItemChildClickListener {

    @BindView(R.id.lrtv_call_notice)
    LeftRightTextView lrtvCallNotice;//来电提示
    @BindView(R.id.lrtv_sms_notice)
    LeftRightTextView lrtvSmsNotice;//短信提示
    @BindView(R.id.lrtv_message_notice)
    LeftRightTextView lrtvMessageNotice;//信息提示
    /**
     * Per-app switch list, hidden whenever message reminders are off.
     */
    @BindView(R.id.rv_notice_list)
    RecyclerView rvNoticeList;

    /**
     * Holds one Boolean per app switch; list index 0 maps to the rightmost bit of the bit string.
     */
    private MessageSwitchAdapter messageSwitchAdapter;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Loading is asynchronous through presenter and model; the result comes back in
        // showNoticeSettings.
        getPresenter().loadNotice();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message_notice, container, false);
    }

    @Override
    public void initView() {
        messageSwitchAdapter = new MessageSwitchAdapter(R.layout.item_notice_content, getContext());
        rvNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNoticeList.setAdapter(messageSwitchAdapter);

        lrtvCallNotice.setChangeSwitchState(this);
        lrtvCallNotice.getLeftTextView().setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_10));
        lrtvCallNotice.getLeftTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.call_notice), null, null, null);

        lrtvSmsNotice.setChangeSwitchState(this);
        lrtvSmsNotice.getLeftTextView().setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_10));
        lrtvSmsNotice.getLeftTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.message_notice), null, null, null);

        lrtvMessageNotice.setChangeSwitchState(this);
        lrtvMessageNotice.getLeftTextView().setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_10));
        lrtvMessageNotice.getLeftTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sms_notice), null, null, null);
    }


    /**
     * The three toggles share this callback and are told apart by view id; checked maps to 1,
     * unchecked to 0.
     */
    @Override
    public void onSwitchStateChanged(LeftRightTextView leftRightTextView, boolean isChecked) {
        if (leftRightTextView.getId() == R.id.lrtv_call_notice) {
            getPresenter().setCallNotice(isChecked ? 1 : 0);
        } else if (leftRightTextView.getId() == R.id.lrtv_sms_notice) {
            getPresenter().setSmsNotice(isChecked ? 1 : 0);
        } else if (leftRightTextView.getId() == R.id.lrtv_message_notice) {
            getPresenter().setMessageNotice(isChecked ? 1 : 0);
            if (!isChecked) {
                rvNoticeList.setVisibility(View.GONE);
            } else {
                rvNoticeList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only swi_notice_btn is registered for child clicks, so the view is a Switch and its
        // state already shows the new value.
        Switch cb = (Switch) view;
        messageSwitchAdapter.setData(position, cb.isChecked());

        List<Boolean> uu = messageSwitchAdapter.getData();
        StringBuilder bitString = new StringBuilder();
        // Builds the string from the last item to the first, e.g. items [on, off, off] give "001",
        // so item 0 is the lowest bit.
        for (int i = uu.size() - 1; i >= 0; i--) {
            bitString.append(uu.get(i) ? 1 : 0);
        }

        getPresenter().setNoticeSwitches(bitString.toString());
    }

    @Override
    public void showNoticeSettings(int callRemind, int smsRemind, int messageRemind, MessageSwitch messageSwitch) {
        lrtvCallNotice.setBtnRightCheckState(callRemind);
        lrtvSmsNotice.setBtnRightCheckState(smsRemind);
        lrtvMessageNotice.setBtnRightCheckState(messageRemind);
        if (messageRemind == 0) {
            rvNoticeList.setVisibility(View.GONE);
        } else {
            rvNoticeList.setVisibility(View.VISIBLE);
        }
        //消息提醒。各项switch回显
        char[] chars = messageSwitch.getBitString().toCharArray();
        List<Boolean> ll = new ArrayList<>();

        // Each char is inserted at the front, reversing the string: "001" gives [true, false,
        // false], the inverse of onItemChildClick.
        for (char c : chars) {
            int parseInt = Character.getNumericValue(c);
            ll.add(0, parseInt == 1);
        }
        messageSwitchAdapter.setList(ll);
        // Re-registered on every load because setList replaces the adapter's data.
        messageSwitchAdapter.addChildClickViewIds(R.id.swi_notice_btn);
        messageSwitchAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public MessageNoticePresenter createPresenter() {
        return new MessageNoticePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed together with the fragment.
        getPresenter().onDestroy();
    }
}
