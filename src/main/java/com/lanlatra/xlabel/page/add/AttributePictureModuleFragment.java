/*
 * Attribute panel that edits a XlabelPictureView held in relatedView. initComponent wires
 * colour-mode and angle selectors, a gray seek bar and the black/white reversal icon, starting
 * each from the view's current state. bindAttribute later pushes the view's mode, angle and tiling
 * back into the controls. Clicks toggle tiling or reversal. A LockEvent subscription sets lean,
 * and while it is set, angle choices are not applied to the view.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.event.LockEvent;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.XlabelPictureView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttributePictureModuleFragment extends AttributeModuleFragment<XlabelPictureView> {
  /**
   * The icon shows iv_hbfx_60_p while the view is reversed and iv_hbfx_60 otherwise.
   */
  @BindView(R.id.iv_black_white)
  ImageView ivBlackWhite;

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
    EventBus.getDefault().register(this);
    mSelectorBtnColorMode.setData(xlabelData.getColorMode(getContext()));
    mSelectorBtnColorMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
      @Override
      public void onSelected(SelectorBtn.Bean bean) {
        relatedView.setColorMode(bean.getValue());
        // Black/white reversal only applies in color mode 3
        if (bean.getValue() == 3) {
          // On entering mode 3 the icon turns pressed only if the view already has reversal set.
          // Otherwise it keeps its current image.
          if (relatedView.getColorReverse()) {
            ivBlackWhite.setImageResource(R.drawable.iv_hbfx_60_p);
          }
        } else {
          // Leaving mode 3 shows the normal icon, but the view's reverse flag is left as it was.
          ivBlackWhite.setImageResource(R.drawable.iv_hbfx_60);
        }
      }
    });
    mSelectorBtnAngleMode.setData(xlabelData.getPrintDirection(getContext()));
    mSelectorBtnAngleMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
      @Override
      public void onSelected(SelectorBtn.Bean bean) {
        if (!lean) {
          relatedView.setRotationAngle(bean.getValue());
        }
      }
    });
    seekBar.operateLisnnter = i -> relatedView.setGrayValue(i);
    // Unlike the logo panel, the bar starts at the view's stored gray value.
    seekBar.setInitData(relatedView.getGrayValue(), 255);
    // Brings the icon in line with a view that was reversed before this panel opened.
    if (relatedView.getColorReverse()) {
      ivBlackWhite.setImageResource(R.drawable.iv_hbfx_60_p);
    }
  }

  /**
   * Copies the view's colour mode, rotation and tiling into the controls, so the panel reflects
   * the selected view.
   */
  @Override
  public void bindAttribute() {
    mSelectorBtnColorMode.setValue(relatedView.getColorMode());
    mSelectorBtnAngleMode.setValue(relatedView.getRotationAngle());
    changeTile(relatedView.isTile());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @OnClick({R.id.ll_line_s, R.id.ll_line_d, R.id.tv_line_s, R.id.tv_line_d, R.id.iv_black_white})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_black_white:
        // Outside mode 3 the tap only shows a hint and returns, so neither the flag nor the icon
        // changes.
        if (relatedView.getColorMode() != 3) {
          Toaster.show(getString(R.string.tx_black_white_reverse_hint));
          return;
        }
        // Toggles reversal. If the view is reversed, the tap sets it to false and shows
        // iv_hbfx_60. Otherwise it sets true and shows iv_hbfx_60_p.
        if (relatedView.getColorReverse()) {
          relatedView.setColorReverse(false);
          ivBlackWhite.setImageResource(R.drawable.iv_hbfx_60);
          break;
        }
        relatedView.setColorReverse(true);
        ivBlackWhite.setImageResource(R.drawable.iv_hbfx_60_p);
        break;
      // The binding listens on both the row and its label, so either tap lands here with the same
      // effect.
      case R.id.ll_line_d:
      case R.id.tv_line_d:
        relatedView.setTile(false);
        changeTile(false);
        break;
      case R.id.ll_line_s:
      case R.id.tv_line_s:
        relatedView.setTile(true);
        changeTile(true);
        break;
      default:
        break;
    }
  }

  /**
   * Shared by clicks and bindAttribute so the label colours always follow the tiling value. True
   * highlights tv_line_s, false highlights tv_line_d.
   */
  private void changeTile(boolean isTile) {
    if (isTile) {
      tv_line_s.setTextColor(getResources().getColor(R.color.main_blue_color));
      tv_line_d.setTextColor(getResources().getColor(R.color.black_color));
    } else {
      tv_line_d.setTextColor(getResources().getColor(R.color.main_blue_color));
      tv_line_s.setTextColor(getResources().getColor(R.color.black_color));
    }
  }

  /**
   * Runs on the main thread, the same thread that reads lean in the angle selector callback.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(LockEvent event) {
    lean = event.getLean();
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_attribute_picture_module;
  }

  @Override
  public void setContent(String content) {
  }
}
