/*
 * Attribute panel that edits a XlabelLogoView held in relatedView. initComponent fills two
 * selectors from xlabelData and wires them, together with a gray seek bar, to setters on that
 * view. Row clicks toggle tiling and recolour the two labels. A LockEvent subscription sets a flag
 * that the angle selector reads, so the EventBus registration made in initComponent must be undone
 * in onDestroy.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.event.LockEvent;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.XlabelLogoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttributeLogoModuleFragment extends AttributeModuleFragment<XlabelLogoView> {
  @BindView(R.id.selector_btn_angle_mode)
  SelectorBtn mSelectorBtnAngleMode;

  @BindView(R.id.selector_btn_color_mode)
  SelectorBtn mSelectorBtnColorMode;

  @BindView(R.id.ad_seek_bar)
  AdJustProcessView seekBar;

  @BindView(R.id.tv_line_d)
  TextView tv_line_d;

  @BindView(R.id.tv_line_s)
  TextView tv_line_s;

  // Updated from LockEvent; while set, rotation changes are ignored
  private boolean lean = false;

  @Override
  protected void initComponent() {
    super.initComponent();
    // Registration comes after super.initComponent so the subscriber is live before any listener
    // can read lean. It is undone in onDestroy.
    EventBus.getDefault().register(this);
    mSelectorBtnColorMode.setData(xlabelData.getColorMode(getContext()));
    mSelectorBtnColorMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
      @Override
      public void onSelected(SelectorBtn.Bean bean) {
        // The selected bean's value is passed straight to the view as its colour mode.
        relatedView.setColorMode(bean.getValue());
      }
    });
    mSelectorBtnAngleMode.setData(xlabelData.getPrintDirection(getContext()));
    mSelectorBtnAngleMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
      @Override
      public void onSelected(SelectorBtn.Bean bean) {
        // While lean is true the selector still changes its own choice, but the view keeps its old
        // angle.
        if (!lean) {
          relatedView.setRotationAngle(bean.getValue());
        }
      }
    });
    // Each seek-bar change is forwarded at once as the view's gray value.
    seekBar.operateLisnnter = i -> relatedView.setGrayValue(i);
    // The bar starts at 0 rather than at the view's current gray value, with 255 as the second
    // bound.
    seekBar.setInitData(0, 255);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The generated binding attaches this handler to both row ids, so only those two cases can
   * arrive here.
   */
  @OnClick({R.id.ll_line_s, R.id.ll_line_d})
  public void onClick(View v) {
    // Choosing a row highlights its label in the main blue and turns the other label black. For
    // example, tapping ll_line_s calls setTile(true) and tv_line_s turns blue.
    switch (v.getId()) {
      case R.id.ll_line_d:
        relatedView.setTile(false);
        tv_line_d.setTextColor(getResources().getColor(R.color.main_blue_color));
        tv_line_s.setTextColor(getResources().getColor(R.color.black_color));
        break;
      case R.id.ll_line_s:
        relatedView.setTile(true);
        tv_line_s.setTextColor(getResources().getColor(R.color.main_blue_color));
        tv_line_d.setTextColor(getResources().getColor(R.color.black_color));
        break;
      default:
        break;
    }
  }

  /**
   * Delivered on the main thread, so lean is written on the same thread that runs the selector
   * callbacks.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(LockEvent event) {
    lean = event.getLean();
  }

  @Override
  public void bindAttribute() {
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_attribute_logo_module;
  }

  @Override
  public void setContent(String content) {
  }
}
