/*
 * Camera screen built on CameraView. The camera runs between onResume and onPause, the flash
 * toggles between off and torch, and the lens between back and front. A capture is reported to the
 * registered CameraCallback; showRetakeControls, which the static helper forwards to, swaps the
 * shutter for retry and done buttons. Retry deletes the stored photo and restarts the preview.
 * Done returns the photo path under the path key with RESULT_OK, and close finishes without a
 * result.
 */
package com.jalmevio.superphotoframer.uiact;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.listener.CameraCallback;
import app.listener.ShowRetakeControls;
import common.IntentKeys;

import com.rendavio.libs.view.SuperPhotoAdView;
import com.google.android.cameraview.CameraView;
import com.jalmevio.superphotoframer.R;
import com.jalmevio.superphotoframer.uiact.base.BaseActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.List;

public class TakePhotoActivity extends BaseActivity implements
    View.OnClickListener, EasyPermissions.PermissionCallbacks {
  public CameraView cameraView;
  /**
   * Both fields mirror what was last sent to the view, so each toggle knows which way to switch.
   */
  public int facing = CameraView.FACING_BACK;
  public int flashMode = CameraView.FLASH_OFF;
  public String photoPath;
  public Handler handler = new Handler();
  public final Runnable showRetakeControlsTask = new ShowRetakeControls(this);
  public final CameraView.Callback cameraCallback = new CameraCallback(this);

  public static void displayRetakeControls(TakePhotoActivity activity) {
    activity.showRetakeControls();
  }

  public static Runnable getShowRetakeControlsTask(TakePhotoActivity activity) {
    return activity.showRetakeControlsTask;
  }

  /**
   * 显示重拍控件
   */
  public final void showRetakeControls() {
    try {
      findViewById(R.id.take_photo).setVisibility(View.GONE);
      findViewById(R.id.take_complete).setVisibility(View.VISIBLE);
      findViewById(R.id.take_retry).setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.acty_take_photo);
    cameraView = (CameraView) findViewById(R.id.camera);
    cameraView.addCallback(cameraCallback);
    findViewById(R.id.take_photo).setOnClickListener(this);
    findViewById(R.id.take_retry).setOnClickListener(this);
    findViewById(R.id.take_complete).setOnClickListener(this);
    findViewById(R.id.take_camera_close).setOnClickListener(this);
    findViewById(R.id.take_switch_flash).setOnClickListener(this);
    findViewById(R.id.take_switch_camera).setOnClickListener(this);
    SuperPhotoAdView adView = (SuperPhotoAdView) findViewById(R.id.banner_ad);
    adView.loadAd();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Checked on every start. Missing permissions are requested, and because of its annotation,
    // reqs runs again after a full grant for request code 1.
    reqs();
  }

  @AfterPermissionGranted(1)
  public void reqs() {
    String[] perms = new String[] {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};
    if (!EasyPermissions.hasPermissions(this, perms)) {
      EasyPermissions.requestPermissions(this, getString(R.string.perm_require_hint), 1, perms);
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    try {
      // This repeats the cameraView.start() call made in onResume, here from the permission callback.
      cameraView.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {

  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // Paired with cameraView.stop() in onPause.
      cameraView.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      // Stopping here releases the camera whenever the screen leaves the foreground; onResume
      // starts it again.
      cameraView.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    try {
      switch (v.getId()) {
        case R.id.take_switch_flash: {
          // Only off and torch are used here; any value other than off counts as on, so the next
          // click turns it off.
          if (flashMode == CameraView.FLASH_OFF) {
            flashMode = CameraView.FLASH_TORCH;
            cameraView.setFlash(CameraView.FLASH_TORCH);
          } else {
            flashMode = CameraView.FLASH_OFF;
            cameraView.setFlash(CameraView.FLASH_OFF);
          }
          // The button's activated state mirrors the torch being on.
          v.setActivated(flashMode != CameraView.FLASH_OFF);
          break;
        }
        case R.id.take_switch_camera: {
          // Any facing other than back switches to back.
          if (facing == CameraView.FACING_BACK) {
            facing = CameraView.FACING_FRONT;
            cameraView.setFacing(CameraView.FACING_FRONT);
          } else {
            facing = CameraView.FACING_BACK;
            cameraView.setFacing(CameraView.FACING_BACK);
          }
          break;
        }
        case R.id.take_photo:
          // The captured picture arrives through the registered callback, not here.
          cameraView.takePicture();
          break;
        case R.id.take_retry: {
          // The previous photo file is deleted and the path cleared, so done cannot return the
          // removed file; with no photo, nothing is deleted.
          if (!TextUtils.isEmpty(photoPath)) {
            File file = new File(photoPath);
            file.delete();
            photoPath = null;
          }
          try {
            findViewById(R.id.take_photo).setVisibility(View.VISIBLE);
            findViewById(R.id.take_complete).setVisibility(View.GONE);
            findViewById(R.id.take_retry).setVisibility(View.GONE);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Restarts the preview for the next shot.
          cameraView.start();
          break;
        }
        case R.id.take_complete: {
          Intent data = new Intent();
          // If no picture was saved, photoPath is null and the result carries a null path; the
          // editor treats an empty path as nothing to load.
          data.putExtra(IntentKeys.PATH, photoPath);
          setResult(RESULT_OK, data);
          finish();
          break;
        }
        case R.id.take_camera_close:
          finish();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestPermissionsResult(int reqId, String[] perms, int[] grants) {
    EasyPermissions.onRequestPermissionsResult(reqId, perms, grants, this);
  }
}
