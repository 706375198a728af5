/*
 * Shows a menu of card entries and, when one is tapped, opens BusinessCardBindActivity with that
 * entry's display name and an integer type code as intent extras. onCreate inflates the layout and
 * registers this activity as the one click listener for every entry. onClick maps the tapped
 * view's id to a name and code pair. Two extra entries get click handling only when the default
 * locale's language contains "zh"; otherwise they are hidden.
 */
package com.daltatix.view.activity.device.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dortafen.sport.databinding.ActivityBusinessCardBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.home.weather.V2WalletVM;

import java.util.Locale;

public class BusinessCardActivity extends BaseActivity<V2WalletVM, ActivityBusinessCardBinding> implements View.OnClickListener {

    /**
     * Lets ImmersionBar treat the root view as the title bar, so content is padded below the
     * status bar. It reads bindingView and is called from onCreate after setContentView has
     * inflated the layout.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card);
        initImmersionBar();
        setTitle(R.string.business_card);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);

        bindingView.tvBusinessCardQq.setOnClickListener(this);
        bindingView.tvBusinessCardWeChar.setOnClickListener(this);
        bindingView.tvBusinessCardFacebook.setOnClickListener(this);
        bindingView.tvBusinessCardTwitterh.setOnClickListener(this);
        bindingView.tvBusinessCardWhatsApp.setOnClickListener(this);
        bindingView.tvBusinessCardInstagram.setOnClickListener(this);
        bindingView.tvBusinessCardPerson.setOnClickListener(this);
        bindingView.tvBusinessCardOther.setOnClickListener(this);

        // Locale.getDefault().getLanguage() returns a code such as "zh" or "en". Only when it
        // contains "zh" are the two extra entries clickable. Otherwise GONE removes them from the
        // layout, so they neither show nor take space.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            bindingView.tvHealth.setOnClickListener(this);
            bindingView.tvNucleic.setOnClickListener(this);
        } else {
            bindingView.tvHealth.setVisibility(View.GONE);
            bindingView.tvNucleic.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // If the view id matches no case, type 0 and an empty name are what get sent on. Names
        // come either from fixed literals or from string resources, so some follow the app
        // language. The codes used are 1 and 6 through 14.
        int type = 0;
        String businessCardName = "";
        switch (v.getId()) {
            case R.id.tv_business_card_qq:
                businessCardName = "QQ";
                type = 6;
                break;
            case R.id.tv_business_card_we_char:
                businessCardName = getString(R.string.wallet_we_char);
                type = 7;
                break;
            case R.id.tv_business_card_facebook:
                businessCardName = "Facebook";
                type = 8;
                break;
            case R.id.tv_business_card_twitterh:
                businessCardName = "Twitter";
                type = 9;
                break;
            case R.id.tv_business_card_whats_app:
                businessCardName = "WhatsApp";
                type = 10;
                break;
            case R.id.tv_business_card_instagram:
                businessCardName = "Instagram";
                type = 11;
                break;
            case R.id.tv_business_card_person:
                businessCardName = getString(R.string.wallet_person);
                type = 1;
                break;
            case R.id.tv_business_card_other:
                businessCardName = getString(R.string.CE_Other);
                type = 12;
                break;
            case R.id.tv_health:
                businessCardName = "健康码";
                type = 13;
                break;
            case R.id.tv_nucleic:
                businessCardName = "核酸码";
                type = 14;
                break;
        }
        // The bind screen reads both extras back under the same keys, "business_card_name" and
        // "business_card_type". The name also becomes that screen's title and the key for its
        // stored QR text.
        Intent intent = new Intent();
        intent.setClass(BusinessCardActivity.this, BusinessCardBindActivity.class);
        intent.putExtra("business_card_name", businessCardName);
        intent.putExtra("business_card_type", type);
        startActivity(intent);
    }
}
