/*
 * Covers the runtime permission flow on home, the editor and the camera screen using Robolectric
 * shadows. A click with permissions granted starts the editor. A click without them asks, and the
 * grant replays the click. A denial of all three opens the EasyPermissions settings dialog. The
 * editor and the camera screen show a rationale before asking on start. Only the tests that call
 * Screens.grantAll start with permissions.
 */
package com.jalmevio.superphotoframer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.jalmevio.superphotoframer.uiact.AppHomeActivity;
import com.jalmevio.superphotoframer.uiact.PicEditActivity;
import com.jalmevio.superphotoframer.uiact.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** The permission checks of home, the editor and the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    @Test
    public void grantedClickOpensTheEditor() {
        Screens.grantAll();
        AppHomeActivity home = Screens.open(AppHomeActivity.class, null);
        home.findViewById(R.id.open_editor_btn).performClick();
        assertEquals(PicEditActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clickWithoutPermissionsAsksAndTheGrantResumesTheButton() {
        AppHomeActivity home = Screens.open(AppHomeActivity.class, null);
        home.findViewById(R.id.open_editor_camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(home.permissions), Arrays.asList(request.requestedPermissions));
        // Home remembers which button was pressed so that a later grant can act on it.
        assertEquals(R.id.open_editor_camera, home.pendingViewId);
        // Clears what was started so far, so the next read sees only what the grant result starts.
        shadowOf(home).clearNextStartedActivities();

        Screens.grantAll();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {0, 0, 0});
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        // The camera screen is started for a result with request code 1, the same code the
        // editor's menu uses.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void permanentDenialOpensTheSettingsDialog() {
        AppHomeActivity home = Screens.open(AppHomeActivity.class, null);
        home.findViewById(R.id.open_editor_btn).performClick();
        shadowOf(home).clearNextStartedActivities();
        // Each -1 is PERMISSION_DENIED, and no rationale has been set for these permissions in
        // this test.
        home.onRequestPermissionsResult(1, home.permissions, new int[] {-1, -1, -1});
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                started.intent.getComponent().getClassName());
        assertEquals(16061, started.requestCode);
    }

    @Test
    public void editorAndCameraAskOnStartWithTheRationale() {
        // Marking CAMERA and READ_EXTERNAL_STORAGE as needing a rationale makes each screen show
        // the hint dialog before it asks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        for (Class<? extends Activity> screen : Arrays.asList(PicEditActivity.class, TakePhotoActivity.class)) {
            // Nothing is granted here, so both screens start without permissions.
            Activity activity = Screens.open(screen, null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.perm_require_hint),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the request go out after the positive button; only
            // READ_EXTERNAL_STORAGE is checked in it.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
    }
}
