/*
 * Base Android view model whose two untyped LiveData fields let subclasses signal an observing
 * screen to show or hide a loading popup.
 */
package com.lanlatra.xlabel.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BaseViewModel extends AndroidViewModel {
    //显示加载框
    public MutableLiveData showLoadingPopup = new MutableLiveData();
    //隐藏加载框
    public MutableLiveData hideLoadingPopup = new MutableLiveData();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
