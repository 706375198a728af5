/*
 * Inflates the home tab's layout through DataBindingUtil under a themed context and checks the
 * generated binding. Its view fields must be the very views found by id in the inflated tree, and
 * the root must map back to the same binding.
 */
package com.daltatix.view.activity.home;

import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.dortafen.sport.databinding.V2FragmentHomeBinding;

import com.daltatix.vfit.R;
import com.ralravik.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil finds the home tab's binding through the app's DataBinderMapperImpl, and the
 * binding holds the layout's views, the heart-rate ring among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeBindingTest {

    @Test
    public void homeLayoutInflatesThroughTheMapper() {
        // The application context is wrapped in the app's theme before inflating.
        V2FragmentHomeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BAppTheme)),
                R.layout.v2_fragment_home, null, false);
        assertSame(binding.heartRateProgress, binding.getRoot().findViewById(R.id.heart_rate_progress));
        assertSame(binding.tvHeartRate, binding.getRoot().findViewById(R.id.tv_heart_rate));
        // getBinding on the root returns the binding made at inflation, not a new one.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
