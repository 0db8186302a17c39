/*
 * A counter widget like AdJustView whose setInitData always installs the text watcher, so after
 * that call the field text alone drives the callbacks. Button presses step initData by one, with 0
 * as the floor (unless canLessZero) and max as the ceiling, and write it to the field. The watcher
 * parses the field, replaces any value over max with max, and reports onAdd(count * times, count),
 * including 0. The watcher does not update initData, so a typed value is not the value the next
 * button press steps from.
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

public class AdJustViewText extends LinearLayout {

  @BindView(R.id.edit_times)
  EditText txtTimes;
  @BindView(R.id.txt_title)
  TextView txtTitle;

  /*
   * 初始数据
   */
  public int initData = 0;

  public float times = 0;
  public boolean canLessZero = false;

  private boolean disable = false;//是否可用
  private boolean isValid = true;//是否有效
  private boolean hasWatcher = false;
  public int max = 999;//上限

  private boolean shape = false;//是否为图形

  public OperateLisnnter operateLisnnter;//输入回调

  public AdJustViewText(Context context, AttributeSet attrs) {
    super(context, attrs);
    View v = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
    ButterKnife.bind(v);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
    txtTitle.setText(typedArray.getString(5));
    times = typedArray.getFloat(4, 1);
    canLessZero = typedArray.getBoolean(0, false);
    txtTimes.setText(initData + "");
    disable = typedArray.getBoolean(1, false);
    max = typedArray.getInt(2, 999);
    txtTimes.setEnabled(disable);
    if (typedArray.getBoolean(6, false)) {//隐藏标题
      txtTitle.setVisibility(GONE);
    }
    typedArray.recycle();
  }
  public void setInitData(int initData) {
    this.initData = initData;
    isValid = false;
    // Detaching around setText keeps this assignment from being reported to the listener.
    txtTimes.removeTextChangedListener(textWatcher);
    txtTimes.setText(initData + "");
    txtTimes.addTextChangedListener(textWatcher);
    hasWatcher = true;
    // The watcher reports every change, so button presses do not call the listener directly.
    if (disable) {
      hasWatcher = true;
      txtTimes.removeTextChangedListener(textWatcher);
      txtTimes.addTextChangedListener(textWatcher);
    }
  }
  /**
   * 专为图形设计
   *
   * @param initData 输入框初始数据
   */
  public void setShapeInitData(int initData) {
    this.initData = initData;
    shape = true;//代表为图形
    isValid = false;
    // Unlike setInitData, this setter installs the watcher only when disable is true.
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

    /**
     * 限制最大值
     */
    @Override
    public void afterTextChanged(Editable s) {

      // Only empty text is skipped; 0 and negative values are parsed and reported.
      if (TextUtils.isEmpty(s.toString())) {
        return;
      }
      try {
        int count = Integer.parseInt(s.toString());
        // The setText with max fires this watcher again, and that pass reports max. Example: max
        // 999 and typed 1500 give text 999, then onAdd(999 * times, 999).
        if (count > max) {
          txtTimes.setText(max + "");
          return;
        }
        if (operateLisnnter != null) {
          operateLisnnter.onAdd(count * times, count);
        }
      } catch (Exception e) {
        // Reached for text that does not parse as an int, such as a lone minus sign or a number
        // beyond int range; nothing is reported.
        e.printStackTrace();
      }

    }
  };
  public interface OperateLisnnter {
    void onAdd(float cnums, int counts);
  }

  @OnClick({R.id.iv_dec, R.id.iv_add})
  void ondecClick(View v) {
    switch (v.getId()) {
      case R.id.iv_dec:
        //减号
        if (initData > 0 || canLessZero) {//起始值大于0，可以是负值
          this.initData--;
          txtTimes.setText(this.initData + "");
          // If setInitData was never called, no watcher is attached and this is the only report of
          // a button step.
          if (operateLisnnter != null && !hasWatcher) {
            operateLisnnter.onAdd(initData * times, initData);
          }
        }

        break;
      case R.id.iv_add:
        // At max, pressing plus changes nothing and reports nothing.
        if (this.initData >= max) {
          return;
        }
        this.initData++;
        txtTimes.setText(this.initData + "");
        if (operateLisnnter != null && !hasWatcher) {
          operateLisnnter.onAdd(initData * times, initData);
        }
        break;

    }

  }
}
