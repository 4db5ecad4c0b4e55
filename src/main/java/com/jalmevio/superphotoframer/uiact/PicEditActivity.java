/*
 * Collage editor. An image path from the intent extras, or from a result for request code 1, is
 * loaded as a bitmap through Glide with a listener given the stroked flag. A grid of face images
 * from the assets folder sits in a panel that slides down and back up. The toolbar undoes the last
 * card, opens a menu popup, or starts the exit flow, which finishes at once for an empty collage
 * and otherwise asks through a choice dialog. A storage permission request is checked on each
 * start.
 */
package com.jalmevio.superphotoframer.uiact;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import common.frame.app.adapter.FaceAdapter;
import app.dialog.ChoiceDialog;
import app.dialog.LoadingDialog;
import app.listener.BitmapLoadListener;
import app.listener.ChoiceResultHandler;
import app.listener.HideOnAnimationEnd;
import app.listener.PhotoItemClickListener;
import app.popup.MenuPopup;
import common.IntentKeys;
import app.util.FileUtils;

import com.bumptech.glide.Glide;

import com.rendavio.libs.view.SuperPhotoAdView;
import com.jalmevio.superphotoframer.R;
import com.jalmevio.superphotoframer.collage.CollageView;
import com.jalmevio.superphotoframer.uiact.base.BaseActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.List;

public class PicEditActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    public Context context;
    public RecyclerView faceList;
    public CollageView collageView;
    public DisplayMetrics metrics;
    public LoadingDialog loadingDialog;
    public MenuPopup menuPopup;
    public FaceAdapter faceAdapter;
    public ChoiceDialog exitDialog;
    public String savePath;
    public final Handler handler = new Handler();

    public static void animateSlideOut(PicEditActivity activity, View panel) {
        activity.slideOutView(panel);
    }

    public static Handler getHandler(PicEditActivity activity) {
        return activity.handler;
    }

    public static void loadImageFrom(PicEditActivity activity, Uri imgUri, boolean stroked) {
        activity.loadImage(imgUri, stroked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        metrics = getResources().getDisplayMetrics();
        setContentView(R.layout.acty_editor);
        faceList = (RecyclerView) findViewById(R.id.face_list);
        faceAdapter = new FaceAdapter(context);
        faceList.setAdapter(faceAdapter);
        faceAdapter.itemClickListener = new PhotoItemClickListener(this);
        faceList.setLayoutManager(new GridLayoutManager(context, 5));
        collageView = (CollageView) findViewById(R.id.collage);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.undo).setOnClickListener(this);
        findViewById(R.id.complete).setOnClickListener(this);
        findViewById(R.id.clean).setOnClickListener(this);
        findViewById(R.id.enhance_face).setOnClickListener(this);
        SuperPhotoAdView adView = (SuperPhotoAdView) findViewById(R.id.banner_ad);
        adView.loadAd();
        Bundle extras = getIntent().getExtras();
        // Starting without extras is allowed; an empty bundle makes the path lookup return null,
        // and nothing is loaded.
        if (extras == null) {
            extras = new Bundle();
        }
        String path = extras.getString(IntentKeys.PATH, null);
        if (!TextUtils.isEmpty(path)) {
            loadImage(Uri.fromFile(new File(path)), true);
        }
        // Each editor session gets its own file name in the external cache directory; the path is
        // only computed here, not written.
        File file = new File(getExternalCacheDir(), FileUtils.uniqueName() + ".png");
        savePath = file.getAbsolutePath();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Repeats from a held back key are consumed but ignored, so only the first press opens
            // the exit flow.
            if (event.getRepeatCount() == 0) {
                confirmExit(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 1 is handled. A result without a path extra falls back to resolving
        // its data URI to a file path. If that also yields null, new File throws and the catch
        // prints the error, so nothing is loaded.
        if (requestCode == 1) {
            try {
                String path = data.getStringExtra(IntentKeys.PATH);
                if (TextUtils.isEmpty(path)) {
                    path = FileUtils.getFilePath(context, data.getData());
                }
                loadImage(Uri.fromFile(new File(path)), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The list is rebuilt from assets on every resume, so clearing it first keeps names
            // from being added twice.
            faceAdapter.items.clear();
            String[] faces = getAssets().list("faces");
            for (String x : faces) {
                faceAdapter.items.add(FileUtils.assetUri("faces/" + x));
            }
            faceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                confirmExit(false);
                break;
            case R.id.undo:
                collageView.removeLastCard();
                break;
            case R.id.clean:
                // Clean always asks, even for an empty collage, because skip bypasses the empty
                // check in confirmExit.
                confirmExit(true);
                break;
            case R.id.complete:
                if (menuPopup == null) {
                    menuPopup = new MenuPopup(this);
                }
                menuPopup.showAsDropDown(v);
                break;
            case R.id.enhance_face: {
                if (faceList.getVisibility() == View.VISIBLE) {
                    slideOutView(faceList);
                } else {
                    faceList.setVisibility(View.VISIBLE);
                    // The panel slides in from half a screen above: with heightPixels 1920 it
                    // starts at translationY -960 and reaches 0 in 200 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(faceList, "translationY", -metrics.heightPixels / 2, 0);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(200);
                    animator.start();
                }
                break;
            }
        }
    }

    /**
     * Annotated with request code 1, so the permission library calls it again once that request is
     * fully granted; it then finds both permissions held and does nothing.
     */
    @AfterPermissionGranted(1)
    public void reqs() {
        String[] perms = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.perm_require_hint), 1, perms);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a missing permission is asked for again each time the editor
        // comes to the foreground.
        reqs();
    }

    public final void slideOutView(final View box) {
        if (box == null) {
            return;
        }
        // Animates from the current translation to half a screen up, for example -960 on a
        // 1920-pixel screen, with an end listener bound to this activity and the box.
        ObjectAnimator animator = ObjectAnimator.ofFloat(box, "translationY", -metrics.heightPixels / 2);
        animator.addListener(new HideOnAnimationEnd(this, box));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    public void confirmExit(boolean skip) {
        faceList.setVisibility(View.GONE);
        // An empty collage finishes at once unless skip is set; every other case shows the dialog,
        // whose handler is built with skip.
        if (collageView.isEmpty() && !skip) {
            finish();
        } else {
            if (exitDialog == null) {
                exitDialog = new ChoiceDialog(context, new ChoiceResultHandler(this, skip));
            }
            exitDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqId, String[] perms, int[] grants) {
        EasyPermissions.onRequestPermissionsResult(reqId, perms, grants, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    public final void loadImage(Uri srcImgUri, final boolean stroked) {
        if (srcImgUri == null) {
            return;
        }
        try {
            // submit() starts an asynchronous load, and the returned target is not kept. The
            // result reaches the listener as a ready bitmap or a failure, together with the
            // stroked flag it was built with.
            Glide.with(this).asBitmap().load(srcImgUri)
                    .listener(new BitmapLoadListener(this, stroked)).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
