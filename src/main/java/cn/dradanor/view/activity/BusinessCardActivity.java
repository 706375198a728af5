/*
 * Shows eight business-card entries; tapping one maps the tapped view to a display name and a
 * numeric type code and opens BusinessCardBindActivity with both as intent extras. The bind page
 * uses the name for its title and as the key of the cached QR text, and sends the type code to the
 * device together with the QR bytes.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2WalletVM;
import cn.dortafen.sport.databinding.ActivityBusinessCardBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

/**
 * 名片夹页面
 * - 支持 QQ、微信、Facebook、Twitter、WhatsApp、Instagram、个人、其它共 8 种
 * - 点击某一项跳转到绑定页面，传递名片名称与类型编码
 * - 传递参数：business_card_name、business_card_type
 */
public class BusinessCardActivity extends BaseActivity<V2WalletVM, ActivityBusinessCardBinding> implements View.OnClickListener {

    /**
     * Applies ImmersionBar status-bar styling with rootView as the title bar; it reads
     * bindingView, so onCreate calls it only after the layout is set.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card);
        initImmersionBar();
        setTitle(R.string.business_card);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);

        // 绑定点击
        bindingView.tvBusinessCardQq.setOnClickListener(this);
        // All eight rows share this activity as their listener, and onClick tells them apart by
        // view id.
        bindingView.tvBusinessCardWeChar.setOnClickListener(this);
        bindingView.tvBusinessCardFacebook.setOnClickListener(this);
        bindingView.tvBusinessCardTwitterh.setOnClickListener(this);
        bindingView.tvBusinessCardWhatsApp.setOnClickListener(this);
        bindingView.tvBusinessCardInstagram.setOnClickListener(this);
        bindingView.tvBusinessCardPerson.setOnClickListener(this);
        bindingView.tvBusinessCardOther.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id matched by no case keeps these defaults, so the bind page still opens with an
        // empty name and type 0.
        String name = "";
        int type = 0;
        switch (v.getId()) {
            case R.id.tv_business_card_qq:
                name = "QQ";
                // Type codes are not in list order: person is 1, QQ to Instagram are 6 to 11, and
                // other is 12. For example, tapping QQ sends name "QQ" with type 6.
                type = 6;
                break;
            case R.id.tv_business_card_we_char:
                // WeChat, person and other take their names from string resources, so they are
                // localized, and the bind page's cache lookup for them depends on that localized
                // text.
                name = getString(R.string.wallet_we_char);
                type = 7;
                break;
            case R.id.tv_business_card_facebook:
                name = "Facebook";
                type = 8;
                break;
            case R.id.tv_business_card_twitterh:
                name = "Twitter";
                type = 9;
                break;
            case R.id.tv_business_card_whats_app:
                name = "WhatsApp";
                type = 10;
                break;
            case R.id.tv_business_card_instagram:
                name = "Instagram";
                type = 11;
                break;
            case R.id.tv_business_card_person:
                name = getString(R.string.wallet_person);
                type = 1;
                break;
            case R.id.tv_business_card_other:
                name = getString(R.string.CE_Other);
                type = 12;
                break;
        }

        // The extra keys must match the keys that BusinessCardBindActivity reads in its onCreate.
        Intent intent = new Intent();
        intent.setClass(this, BusinessCardBindActivity.class);
        intent.putExtra("business_card_name", name);
        intent.putExtra("business_card_type", type);
        startActivity(intent);
    }
}
