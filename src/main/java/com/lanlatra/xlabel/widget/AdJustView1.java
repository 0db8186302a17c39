/*
 * A counter widget in which times itself is the count, kept between min and max, which come from
 * attributes 3 and 2 (defaults 1 and 1000). Each button press steps the count by one and reports
 * onAdd(count, count). After setInitData runs while disable is true, a text watcher reads typed
 * numbers, limits them to max, rewrites the field with the cursor at the end and reports them, and
 * the buttons stop reporting for themselves.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class AdJustView1 extends LinearLayout {

  @BindView(R.id.edit_times)
  EditText txtTimes;
  @BindView(R.id.txt_title)
  TextView txtTitle;

  /*
   * 初始数据
   */
  public int times = 1;
  public boolean canLessZero = false;

  private boolean disable = false;
  private boolean isValid = true;
  private boolean hasWatcher = false;
  public int max = 1000;//上限
  /**
   * Lower bound for the minus button only; typed values are not checked against it, so a typed 0
   * is taken and reported as is.
   */
  public int min = 1;

  public OperateLisnnter operateLisnnter;

  public AdJustView1(Context context, AttributeSet attrs) {
    super(context, attrs);
    View v = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
    ButterKnife.bind(v);
    // Reads the same styleable as AdJustView, but does not read the multiplier at index 4.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
    txtTitle.setText(typedArray.getString(5));
    canLessZero = typedArray.getBoolean(0, false);
    txtTimes.setText(times + "");
    disable = typedArray.getBoolean(1, false);
    max = typedArray.getInt(2, max);
    min = typedArray.getInt(3, min);
    txtTimes.setEnabled(disable);
    if (typedArray.getBoolean(6, false)) {
      txtTitle.setVisibility(GONE);
    }
    typedArray.recycle();
  }

  /**
   * The value is not checked against min or max. On the first call the text is set before the
   * watcher is attached, so that value is not reported.
   */
  public void setInitData(int initData) {
    this.times = initData;
    isValid = false;
    txtTimes.setText(initData + "");
    if (disable) {
      hasWatcher = true;
      txtTimes.removeTextChangedListener(textWatcher);
      txtTimes.addTextChangedListener(textWatcher);
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // An empty field leaves times unchanged and reports nothing, so the user can clear the field
      // while editing.
      if (TextUtils.isEmpty(s.toString())) {
        return;
      }
      try {
        times = Integer.parseInt(s.toString());
      } catch (NumberFormatException e) {
        return;
      }
      // The watcher is detached while it rewrites the text, so setText does not call it again. The
      // early returns all come before this point, so it is always re-attached.
      txtTimes.removeTextChangedListener(textWatcher);
      if (times > max) {
        times = max;
        txtTimes.setText(max + "");
      } else {
        txtTimes.setText(times + "");
      }
      try {
        // Rewriting the text moves the cursor, so it is placed back at the end of the trimmed
        // text.
        txtTimes.setSelection(txtTimes.getText().toString().trim().length());
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (operateLisnnter != null) {
        operateLisnnter.onAdd(times * 1, times);
      }
      txtTimes.addTextChangedListener(textWatcher);
    }
  };

  public interface OperateLisnnter {
    void onAdd(float cnums, int counts);
  }

  @OnClick({R.id.iv_dec, R.id.iv_add})
  void ondecClick(View v) {
    switch (v.getId()) {
      case R.id.iv_dec:
        // With canLessZero the count can drop past min and below zero with no lower limit.
        if (times > min || canLessZero) {
          times--;
          txtTimes.setText(times + "");
          // Once the watcher is attached, the setText above already reports through it, so this
          // direct call is skipped.
          if (operateLisnnter != null && !hasWatcher) {
            operateLisnnter.onAdd(times * 1, times);
          }
        }
        break;
      case R.id.iv_add:
        // At max, pressing plus does nothing. Example: max 1000 and count 1000 give no change and
        // no callback.
        if (times >= max) {
          return;
        }
        times++;
        txtTimes.setText(times + "");
        if (operateLisnnter != null && !hasWatcher) {
          operateLisnnter.onAdd(times * 1, times);
        }
        break;

    }
  }
}
