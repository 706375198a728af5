/*
 * Empty AndroidViewModel subclass; it only passes the application to the parent.
 */
package com.daltatix.vm.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseVM extends AndroidViewModel {


  public BaseVM(Application application) {
    super(application);
  }

}
