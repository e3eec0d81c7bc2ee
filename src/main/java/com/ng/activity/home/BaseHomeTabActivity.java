/*
 * Base for the home tab screens. Every setContentView overload runs initViews after the layout is
 * set, which wires the optional title buttons and the loading mask. showLoading and hideLoading
 * toggle that mask. When the activity is hosted inside MainTabActivity, the back key is
 * intercepted: the first press shows a toast, and a second press within 2000 ms starts the host's
 * close animation. onResume refreshes a badge on the right title button with the signed-in user's
 * follow count.
 */
package com.ng.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ng.account.AccountManager;
import com.ng.account.FollowDao;
import com.ng.activity.bbs.VideoSourceDialogListener;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.app.alert.AlertBuilder;
import org.ql.utils.ToastUtil;
import org.ql.util.log.Logger;
import org.ql.views.textview.QLBadgeView;

import smc.ng.dxtv.hq.R;

public class BaseHomeTabActivity extends FragmentActActivity {
  /**
   * One listener is shared by all three title buttons.
   */
  private final View.OnClickListener clickListener = new HomeClickListener(this);
  protected View titleLeftButton;
  protected View titleRightLeftButton;
  protected View titleRightButton;
  protected View loadingMask;
  private QLBadgeView badgeView;

  // Lets the user choose between recording a video and picking a local one.
  static void showVideoSourceDialog(BaseHomeTabActivity activity, Activity parent) {
    AlertBuilder dialog = new AlertBuilder(parent);
    dialog.setItems(new String[]{"拍摄视频", "本地视频"}, new VideoSourceDialogListener(activity, parent));
    dialog.show();
  }

  private void initViews() {
    titleLeftButton = findViewById(R.id.btn_title_left);
    titleRightButton = findViewById(R.id.btn_title_right);
    titleRightLeftButton = findViewById(R.id.btn_title_right_l);
    loadingMask = findViewById(R.id.mask_loadding);
    // Each view is optional. Layouts without a given id simply skip its wiring.
    if (loadingMask != null) {
      loadingMask.setOnTouchListener(new MaskTouchListener(this));
    }
    if (titleLeftButton != null) {
      titleLeftButton.setOnClickListener(clickListener);
    }
    if (titleRightButton != null) {
      titleRightButton.setOnClickListener(clickListener);
    }
    if (titleRightLeftButton != null) {
      titleRightLeftButton.setOnClickListener(clickListener);
    }
  }

  public final void showLoading() {
    if (loadingMask != null) {
      loadingMask.setVisibility(View.VISIBLE);
    }
  }

  public final void hideLoading() {
    if (loadingMask != null) {
      loadingMask.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected Dialog onCreateDialog(int code) {
    // Returns a SafeDialog whatever the dialog code.
    return new SafeDialog(this);
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    // initViews must run after super.setContentView so that findViewById searches the new layout.
    initViews();
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    initViews();
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    initViews();
  }

  /**
   * Time of the last back press in milliseconds. Starting at 0 makes the first press always take
   * the toast branch.
   */
  long lastBackPressTime = 0;


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only applies to a child activity inside a parent. Standalone use falls through to the
    // default back handling.
    if (KeyEvent.KEYCODE_BACK == keyCode && getParent() != null) {
      if (getParent() instanceof MainTabActivity) {
        MainTabActivity w = (MainTabActivity) getParent();
        // Until the host has finished onCreate, back presses are swallowed with no toast and no
        // exit.
        if (w.isInitialized()) {
          // Example: a press at time t shows the toast. A press at t+1500 starts the close
          // animation. A press at t+2500 instead shows the toast again and resets the timer.
          if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show(this, "再按一次退出程序");
          } else {
            ((MainTabActivity) getParent()).showCloseAnimation();
          }
        }

        // Returning true keeps the default back handling from running, so the back key itself
        // never finishes this child.
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    Logger.d("t", getClass().getName() + "--------onPause");
  }

  @Override
  protected void onResume() {
    Logger.d("t", getClass().getName() + "--------onResume");
    View headerRightView = findViewById(R.id.btn_title_right);
    if (headerRightView != null) {
      // The badge is created once and reused on later resumes.
      if (badgeView == null) {
        badgeView = new QLBadgeView(this, headerRightView);
      }
      UserInfo user = AccountManager.getInstance().getCurrentUser();
      if (user != null) {
        int userId = user.getId();
        // The count comes from FollowDao for the current user's id. Nothing is fetched when nobody
        // is signed in.
        int followPostCount = FollowDao.getInstance().getFollowCount(userId);
        badgeView.setText("" + followPostCount);
        badgeView.setBadgePosition(2);
        badgeView.toggle();
      }
      if (badgeView.isShown()) {
        badgeView.toggle();
      }
    }
    super.onResume();
  }
}
