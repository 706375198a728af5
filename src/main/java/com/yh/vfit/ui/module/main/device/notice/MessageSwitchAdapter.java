/*
 * Binds a list of Boolean on/off flags to notification rows, one per message source. Each row's
 * position picks the source's name and icon from two parallel arrays, and the flag only sets the
 * row's switch. The adapter attaches no listener, so it only displays the states it is given.
 */
package com.yh.vfit.ui.module.main.device.notice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

public class MessageSwitchAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {

    /**
     * Labels indexed by row position; must keep the same order and length (11) as messageImg,
     * since convert reads both arrays at the same index.
     */
    private int[] messageValue = new int[]{
            R.string.qq,
            R.string.weChat,
            R.string.email,
            R.string.facebook,
            R.string.twitter,
            R.string.whatsApp,
            R.string.instagram,
            R.string.skype,
            R.string.linkedIn,
            R.string.line,
            R.string.other
    };
    /**
     * Icons in the same order as messageValue, so index 0 pairs the first label with the first
     * icon.
     */
    private int[] messageImg = new int[]{
            R.mipmap.ic_notice_qq,
            R.mipmap.ic_notice_wechat,
            R.mipmap.ic_notice_mail,
            R.mipmap.ic_notice_facebook,
            R.mipmap.ic_notice_twitter,
            R.mipmap.ic_notice_whatsapp,
            R.mipmap.ic_notice_instagram,
            R.mipmap.ic_notice_skype,
            R.mipmap.ic_notice_linkedin,
            R.mipmap.ic_notice_line,
            R.mipmap.ic_notice_other

    };
    /**
     * Kept only to resolve icon drawables in convert.
     */
    private Context context;

    public MessageSwitchAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Boolean aBoolean) {
        TextView tvNoticeName = baseViewHolder.getView(R.id.tv_notice_name);
        tvNoticeName.setText(messageValue[baseViewHolder.getBindingAdapterPosition()]);
        Drawable noticeDrawable = context.getResources().getDrawable(messageImg[baseViewHolder.getBindingAdapterPosition()]);
        // Icon is drawn at the start of the label at its intrinsic size, with no top, end or
        // bottom drawables.
        tvNoticeName.setCompoundDrawablesWithIntrinsicBounds(noticeDrawable, null, null, null);
        Switch switchButton = baseViewHolder.getView(R.id.swi_notice_btn);
        switchButton.setChecked(aBoolean);
    }
}
