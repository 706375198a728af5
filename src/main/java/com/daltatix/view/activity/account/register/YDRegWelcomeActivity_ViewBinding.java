/*
 * Connects YDRegWelcomeActivity's two link text views and five click handlers to views in a
 * layout, and undoes this on unbind. Each link is both a field and a click target, so it is looked
 * up once and used for both roles. The three buttons are click targets only. The one-argument
 * constructor searches the activity's decor view.
 */
package com.daltatix.view.activity.account.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class YDRegWelcomeActivity_ViewBinding implements Unbinder {
    private YDRegWelcomeActivity target;

    private View policyView;

    private View agreementsView;

    private View exitButton;

    private View agreeButton;

    private View disagreeButton;

    public YDRegWelcomeActivity_ViewBinding(YDRegWelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YDRegWelcomeActivity_ViewBinding(final YDRegWelcomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // a TextView, so the field is never set to a view of the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_regwelcome_policy, "field 'mRegwelcomePolicyTv' and method 'onRegPolicyButtonClick'");
        target.mRegwelcomePolicyTv = Utils.castView(view, R.id.tv_regwelcome_policy, "field 'mRegwelcomePolicyTv'", TextView.class);
        // Kept so that unbind can detach the listener; the activity's field is cleared separately.
        policyView = view;
        // Debouncing drops a second click that arrives before the first is handled, limiting
        // duplicate page screens from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRegPolicyButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regwelcome_agreements, "field 'mRegwelcomeAgreementsTv' and method 'onRegAgreementsButtonClick'");
        target.mRegwelcomeAgreementsTv = Utils.castView(view, R.id.tv_regwelcome_agreements, "field 'mRegwelcomeAgreementsTv'", TextView.class);
        agreementsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRegAgreementsButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_regwelcome_exit, "method 'onExitButtonClick'");
        exitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExitButtonClick();
            }
        });
        // The buttons have no field on the activity, so only their listener reference is kept
        // here.
        view = Utils.findRequiredView(source, R.id.bt_regwelcome_agree, "method 'onAgreeButtonClick'");
        agreeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAgreeButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_regwelcome_disagree, "method 'onDisagreeButtonClick'");
        disagreeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDisagreeButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        YDRegWelcomeActivity target = this.target;
        // A second unbind throws; target is cleared before the fields and listeners, so each is
        // reset exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegwelcomePolicyTv = null;
        target.mRegwelcomeAgreementsTv = null;

        policyView.setOnClickListener(null);
        policyView = null;
        agreementsView.setOnClickListener(null);
        agreementsView = null;
        exitButton.setOnClickListener(null);
        exitButton = null;
        agreeButton.setOnClickListener(null);
        agreeButton = null;
        disagreeButton.setOnClickListener(null);
        disagreeButton = null;
    }
}
