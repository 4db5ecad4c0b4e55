/*
 * Home screen with two actions, opening the editor and taking a photo, both gated on storage and
 * camera permissions. A click stores the pressed button in pendingViewId and requests permissions
 * when any are missing; onPermissionsGranted then resumes that action. An OK result from the
 * camera screen is forwarded, with its extras, into the editor. Each editor launch sets
 * editLaunched, and the next onRestart loads a new AdController unless adShown is set. Two back
 * presses within 1.5 seconds exit.
 */
package com.jalmevio.superphotoframer.uiact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.util.FileUtils;
import common.sdk.ads.ad.AdController;

import com.rendavio.libs.view.SuperPhotoAdView;
import com.jalmevio.superphotoframer.R;
import com.jalmevio.superphotoframer.uiact.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class AppHomeActivity extends BaseActivity implements View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
  /**
   * All three must be held before either action runs; the same array is both requested and
   * re-checked.
   */
  public final String[] permissions = new String[]{
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA};

  public long lastBackPressTime;
  public AdController adController;
  public boolean editLaunched;
  public boolean adShown;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.acty_app_home);
    findViewById(R.id.open_editor_btn).setOnClickListener(this);
    findViewById(R.id.open_editor_camera).setOnClickListener(this);
    SuperPhotoAdView adView = (SuperPhotoAdView) findViewById(R.id.banner_ad);
    adView.loadAd();

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      // A second press less than 1500 ms after the first finishes the activity. For example,
      // presses at 0 and 1200 ms exit, while presses at 0 and 1600 ms only show the hint again and
      // restart the window.
      if (System.currentTimeMillis() - lastBackPressTime < 1500) {
        finish();
      } else {
        lastBackPressTime = System.currentTimeMillis();
        FileUtils.showToast(R.string.app_exit_hint);
      }
      // Back is consumed in both branches, so the first press never reaches the default finish.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // This callback can fire for a partial grant, so it acts only when every permission in the
    // array is held.
    if (!EasyPermissions.hasPermissions(this, permissions)) {
      return;
    }
    switch (pendingViewId) {
      case R.id.open_editor_btn:
        startActivity(new Intent(this, PicEditActivity.class));
        editLaunched = true;
        break;
      case R.id.open_editor_camera:
        // Request code 1; onActivityResult does not check the code and treats any OK result the
        // same way.
        startActivityForResult(new Intent(this, TakePhotoActivity.class), 1);
        break;
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    PermissionHelper<? extends Activity> helper = PermissionHelper.newInstance(this);
    boolean showSettings = false;
    // A single permission for which no rationale may be shown is enough to show the settings dialog.
    for (String perm : perms) {
      if (!helper.shouldShowRequestPermissionRationale(perm)) {
        showSettings = true;
        break;
      }
    }
    if (showSettings) {
      String rationale = getString(R.string.perm_require_hint);
      // Falls back to the permission library's own ask-again text when the app string is empty.
      if (TextUtils.isEmpty(rationale)) {
        rationale = getString(pub.devrel.easypermissions.R.string.rationale_ask_again);
      }
      new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(rationale)
          .setTitle(getString(pub.devrel.easypermissions.R.string.title_settings_dialog))
          .setPositiveButton(getString(android.R.string.ok))
          .setNegativeButton(getString(android.R.string.cancel))
          .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
    }
  }

  public int pendingViewId;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.open_editor_btn:
        pendingViewId = R.id.open_editor_btn;
        if (!EasyPermissions.hasPermissions(this, permissions)) {
          EasyPermissions.requestPermissions(this, getString(R.string.perm_require_hint),
              1, permissions);
        } else {
          startActivity(new Intent(this, PicEditActivity.class));
          editLaunched = true;
        }
        break;
      case R.id.open_editor_camera:
        pendingViewId = R.id.open_editor_camera;
        if (!EasyPermissions.hasPermissions(this, permissions)) {
          EasyPermissions.requestPermissions(this, getString(R.string.perm_require_hint),
              1, permissions);
        } else {
          startActivityForResult(new Intent(this, TakePhotoActivity.class), 1);
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      return;
    }
    try {
      Intent it = new Intent(this, PicEditActivity.class);
      // The camera screen's extras, including its path entry, are copied so the editor reads that
      // path in its onCreate.
      it.putExtras(data);
      startActivity(it);
      editLaunched = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();
    try {
      // The previous controller is destroyed on every restart, even when no new one is loaded
      // afterwards.
      if (adController != null) {
        adController.destroy();
      }
      // A new ad loads only after an editor launch while adShown is false; clearing editLaunched
      // makes one launch give one load.
      if (!editLaunched || adShown) {
        return;
      }
      editLaunched = false;
      adController = new AdController(this, true);
      adController.load();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adController != null) {
      adController.destroy();
    }
  }

  @Override
  public void onRequestPermissionsResult(int reqId, String[] perms, int[] grants) {
    EasyPermissions.onRequestPermissionsResult(reqId, perms, grants, this);
  }
}
