/*
 * Binds the steps fragment's views by id after the base class has bound the views that
 * SwitchDateFragment declares. Each findRequiredViewAsType lookup throws an exception naming the
 * field when the id is absent from the source view or the view has another type, so the inflated
 * layout must contain every id listed here.
 */
package com.yh.vfit.ui.module.main.health.steps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment_ViewBinding;
import com.yh.vfit.views.histogram.StepHistogramView;

public class StepsFragment_ViewBinding extends SwitchDateFragment_ViewBinding {

	/**
	 * Holds the fragment whose fields this binding fills.
	 */
	private StepsFragment target;

	/**
	 * Calls super first so inherited fields are set before the steps-specific ones; the field
	 * names and view types here must match those declared in StepsFragment.
	 */
	@UiThread
	public StepsFragment_ViewBinding(StepsFragment target, View source) {
		super(target, source);

		this.target = target;

		target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
		target.view_step_histogram = Utils.findRequiredViewAsType(source, R.id.view_step_histogram, "field 'view_step_histogram'", StepHistogramView.class);
		target.tvStepsSportTime = Utils.findRequiredViewAsType(source, R.id.tv_steps_sport_time, "field 'tvStepsSportTime'", TextView.class);
		target.tvStepsSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_steps_sport_distance, "field 'tvStepsSportDistance'", TextView.class);
		target.tvStepsCalorie = Utils.findRequiredViewAsType(source, R.id.tv_steps_calorie, "field 'tvStepsCalorie'", TextView.class);
		target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
		target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
		target.tvTotalSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_sport_distance, "field 'tvTotalSportDistance'", TextView.class);
		target.tvTotalCalories = Utils.findRequiredViewAsType(source, R.id.tv_total_calories, "field 'tvTotalCalories'", TextView.class);
		target.tv_switch_date_time = Utils.findRequiredViewAsType(source, R.id.tv_switch_date_time, "field 'tv_switch_date_time'", TextView.class);
		target.tvCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_common_unit, "field 'tvCommonUnit'", TextView.class);
	}
}
