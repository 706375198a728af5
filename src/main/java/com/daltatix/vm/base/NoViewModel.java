/*
 * Empty AndroidViewModel subclass for screens that need a view model type but no logic.
 */
package com.daltatix.vm.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * 空ViewModel, 给用不到viewmodel 的项目跑框架用
 */

public class NoViewModel extends AndroidViewModel {

  public NoViewModel(Application application) {
    super(application);
  }
}
