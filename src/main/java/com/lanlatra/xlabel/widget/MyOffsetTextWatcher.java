/*
 * Watches an EditText and, after each edit, removes a minus sign typed at the end of text longer
 * than one character. When the resulting text parses as a number, it passes the integer part to a
 * CallBack. The watcher detaches itself while it rewrites the text and reattaches afterwards. When
 * observed by a Lifecycle, it releases both the view and the callback on destroy.
 */
package com.lanlatra.xlabel.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class MyOffsetTextWatcher implements TextWatcher, LifecycleObserver {
    EditText editText;
    CallBack callBack;
    public MyOffsetTextWatcher(CallBack callBack,EditText editText){
        this.editText=editText;
        this.callBack=callBack;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editText==null){
            return;
        }
        String content= editText.getText().toString();
        if(TextUtils.isEmpty(content)){
            return;
        }
        // setText below would fire afterTextChanged again; detaching first keeps this method from
        // re-entering itself while it edits.
        editText.removeTextChangedListener(this);
        try {
            if (content.length() > 1) {
                // a trailing minus sign is only allowed as the first character
                if (content.endsWith("-")) {
                    String value = content.substring(0, content.length() - 1);
                    editText.setText(value);
                    editText.setSelection(value.length()); //光标左移一位
                }


            }
            // Reads the view again because the setText above may have shortened it. The pattern
            // needs digits, optionally followed by a dot and more digits, so "-" or "5." report
            // nothing.
            if(isNumeric(editText.getText().toString())){
                if(callBack!=null){
                    // The cast truncates toward zero, so "12.9" reports 12 and "-3.7" reports -3.
                    callBack.onChange((int) Double.parseDouble(editText.getText().toString()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the catch as well, so a failed parse or a throwing callback still leaves the
        // watcher attached.
        editText.addTextChangedListener(this);

    }

    public boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        Log.d(getClass().getSimpleName(), "destroy");
        // Dropping the references lets the view and the callback be collected once the owner is
        // destroyed; later edits find editText null and return early.
        callBack=null;
        if (editText!=null) {
            editText.removeTextChangedListener(this);
            this.editText = null;
        }
    }

    public interface CallBack{

        void onChange(int value);
    }

}
