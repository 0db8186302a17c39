// Stand-in for XPopup (com.lxj.xpopup): the options a Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean enableDrag = true;
    public View atView;
    public int offsetX;
    public int offsetY;
}
