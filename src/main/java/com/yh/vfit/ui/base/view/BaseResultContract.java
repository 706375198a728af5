/*
 * Launches activityClass with the given Bundle as its extras and returns the extras of the result
 * Intent.
 */
package com.yh.vfit.ui.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseResultContract extends ActivityResultContract<Bundle, Bundle> {

	private Class activityClass;

	public BaseResultContract() {
	}

	public BaseResultContract(Class activityClass) {
		this.activityClass = activityClass;
	}

	@NonNull
	@Override
	public Intent createIntent(@NonNull Context context, Bundle param) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtras(param);
		return intent;
	}

	@Override
	public Bundle parseResult(int resultCode, @Nullable Intent intent) {
		// resultCode is not checked, so a cancelled result still returns extras when an Intent
		// came back; with no Intent, the result is null.
		if (intent != null) {
			return intent.getExtras();
		} else {
			return null;
		}
	}

}
