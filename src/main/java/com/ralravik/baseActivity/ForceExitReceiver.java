/*
 * When the broadcast arrives, shows a one-button warning on the activity ActivityController holds
 * as current. On confirm it sends the user to login through UserSetFragment.toLoginActivity.
 * Nothing is shown while the login screen itself is current.
 */
package com.ralravik.baseActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daltatix.dialog.CustomDialog;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.daltatix.view.activity.mine.UserSetFragment;
import com.ralravik.util.L;

import com.daltatix.vfit.R;

//强制下线
public class ForceExitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        L.d("activity", "ForceExitReceiver");
        Activity currentActivity = ActivityController.getCurrentActivity();
        if (currentActivity instanceof V2LoginActivity)
            return;

        L.d("activity", "" + currentActivity);

        // Assumes the controller holds a non-null activity; the dialog uses it as its context.
        CustomDialog dialog = new CustomDialog(currentActivity);
        dialog.setText("Warning", currentActivity.getString(R.string.forceExit), currentActivity.getString(R.string.CE_Cancel), currentActivity.getString(R.string.Comment_sure));
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                UserSetFragment.toLoginActivity(currentActivity);
            }
        });
        // Skipped while the activity is finishing, so a closing screen gets no dialog and no
        // redirect.
        if (!currentActivity.isFinishing())
            dialog.show();
    }
}
