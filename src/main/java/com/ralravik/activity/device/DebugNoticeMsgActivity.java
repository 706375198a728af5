/*
 * Debug screen that builds one phone-style notice from the user's choices and sends it to the
 * connected device over the Bluetooth helper. The layout's twelve radio buttons pick a numeric
 * notice type and two text fields give the sender and body. Nothing is sent until the send button
 * is tapped; onClick then reads every control, keeps the values in fields, wraps them in a
 * K6_MessageNoticeStruct stamped with the current time and passes it to
 * K6BlueTools.sendMessage_notice.
 */
package com.ralravik.activity.device;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.L;
import com.daltatix.vfit.R;

public class DebugNoticeMsgActivity extends Activity implements View.OnClickListener{
    /**
     * Kept between taps: if no radio button is checked, the type from the previous send is reused,
     * or 0 before the first one.
     */
    private int noticeType = 0;
    /**
     * Sender and content also persist between sends; an empty or blank field leaves the last
     * non-empty value in place rather than clearing it.
     */
    private String sender = "";
    private String content = "";
    private RadioButton mRbCall;
    private RadioButton mRbMsg;
    private RadioButton mRbQQ;
    private RadioButton mRbWechat;
    private RadioButton mRbMail;
    private RadioButton mRbFacebook;
    private RadioButton mRbTwitter;
    private RadioButton rb_whatsapp;
    private RadioButton rb_instagram;
    private RadioButton rb_skype;
    private RadioButton rb_linked_in;
    private RadioButton rb_line;
    private EditText mEtSender;
    private EditText mEtContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_notice_msg);
        initView();
    }
    /**
     * Only the send button gets a listener; the radio buttons and text fields are read when the
     * button is tapped, not when they change.
     */
    private void initView() {
        mRbCall = (RadioButton) findViewById(R.id.rb_call);
        mRbMsg = (RadioButton) findViewById(R.id.rb_message);
        mRbQQ = (RadioButton) findViewById(R.id.rb_qq);
        mRbWechat = (RadioButton) findViewById(R.id.rb_wechat);
        mRbMail = (RadioButton) findViewById(R.id.rb_mail);
        mRbFacebook = (RadioButton) findViewById(R.id.rb_facebook);
        mRbTwitter = (RadioButton) findViewById(R.id.rb_twitter);
        rb_whatsapp = (RadioButton) findViewById(R.id.rb_whatsapp);
        rb_instagram = (RadioButton) findViewById(R.id.rb_instagram);
        rb_skype = (RadioButton) findViewById(R.id.rb_skype);
        rb_linked_in = (RadioButton) findViewById(R.id.rb_linked_in);
        rb_line = (RadioButton) findViewById(R.id.rb_line);
        mEtSender = (EditText) findViewById(R.id.sender);
        mEtContent = (EditText) findViewById(R.id.content);
        findViewById(R.id.send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // These checks are separate ifs, not else-ifs, so if several buttons were checked
                // the last one wins. The codes follow declaration order from 1 to 12; for example,
                // the last button, rb_line, gives 12.
                if (mRbCall.isChecked()) {
                    noticeType = 1;
                }
                if (mRbMsg.isChecked()) {
                    noticeType = 2;
                }
                if (mRbQQ.isChecked()) {
                    noticeType = 3;
                }
                if (mRbWechat.isChecked()) {
                    noticeType = 4;
                }
                if (mRbMail.isChecked()) {
                    noticeType = 5;
                }
                if (mRbFacebook.isChecked()) {
                    noticeType = 6;
                }
                if (mRbTwitter.isChecked()) {
                    noticeType = 7;
                }
                if (rb_whatsapp.isChecked()) {
                    noticeType = 8;
                }
                if (rb_instagram.isChecked()) {
                    noticeType = 9;
                }
                if (rb_skype.isChecked()) {
                    noticeType = 10;
                }
                if (rb_linked_in.isChecked()) {
                    noticeType = 11;
                }
                if (rb_line.isChecked()) {
                    noticeType = 12;
                }
                // Text is trimmed before the empty test, so a sender of only spaces counts as
                // empty and keeps the earlier sender.
                if (!TextUtils.isEmpty(mEtSender.getText().toString().trim())) {
                    sender = mEtSender.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    content = mEtContent.getText().toString().trim();
                }
                L.e("-- 开始发送通知栏消息到手环... --");
                // The type code is narrowed to a byte; codes 1 to 12 fit unchanged.
                K6_MessageNoticeStruct notice = new K6_MessageNoticeStruct(TimeUtil.now(), (byte) noticeType);
                // The middle argument is passed as a fixed byte 2 on every send.
                notice.setSendContext(sender, (byte) 2, content);
                K6BlueTools.sendMessage_notice(notice);
                break;
        }
    }
}
