/*
 * Binds seven views from a view tree into fields of LogoManagerActivity, on top of the bindings
 * that XlabelActivity_ViewBinding sets up, and clears them again in unbind. The constructor looks
 * up each id with findRequiredViewAsType, which throws when a view is missing or has the wrong
 * type, so every binding in the layout is required. The target field doubles as the bound flag: it
 * is set in the constructor and nulled by the first unbind.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.LogoClassifyMenuView;

public class LogoManagerActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private LogoManagerActivity target;

  public LogoManagerActivity_ViewBinding(LogoManagerActivity target) {
    // With no source given, the activity window's decor view is used, so the whole window's view
    // tree is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public LogoManagerActivity_ViewBinding(LogoManagerActivity target, View source) {
    // The parent binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.logoClassifyView = Utils.findRequiredViewAsType(source, R.id.logo_classify_view, "field 'logoClassifyView'", LogoClassifyMenuView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mRecLogo = Utils.findRequiredViewAsType(source, R.id.rec_logo, "field 'mRecLogo'", RecyclerView.class);
    target.mRecLogoName = Utils.findRequiredViewAsType(source, R.id.rec_logo_name, "field 'mRecLogoName'", RecyclerView.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LogoManagerActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBlank = null;
    target.tvTip = null;
    target.logoClassifyView = null;
    target.llContent = null;
    target.mRecLogo = null;
    target.mRecLogoName = null;
    target.fragmentViewpager = null;

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
