/*
 * Drives TakePhotoActivity under Robolectric: capturing, the file it writes, a failed write,
 * retry, completing or closing, and the flash and facing toggles. The last test follows one photo
 * from home through the camera into the editor's collage. Each test grants permissions first, so
 * screens start without asking. Waits go through Screens.waitFor, which drains the shared
 * background executor and the main looper until take_complete or the card shows up.
 */
package com.jalmevio.superphotoframer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.jalmevio.superphotoframer.collage.CardView;
import com.jalmevio.superphotoframer.uiact.AppHomeActivity;
import com.jalmevio.superphotoframer.uiact.PicEditActivity;
import com.jalmevio.superphotoframer.uiact.TakePhotoActivity;

import common.IntentKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** The camera screen, and a photo from home into the collage. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Before
    public void grant() {
        Screens.grantAll();
    }

    /**
     * Opens the camera screen with the given intent, or a plain launch intent when null, presses
     * the shutter, and returns once take_complete is visible, which these tests treat as the end
     * of a capture.
     */
    static TakePhotoActivity capture(Intent intent) throws Exception {
        TakePhotoActivity camera = Screens.open(TakePhotoActivity.class, intent);
        camera.findViewById(R.id.take_photo).performClick();
        Screens.waitFor(() -> camera.findViewById(R.id.take_complete).getVisibility() == View.VISIBLE);
        return camera;
    }

    @Test
    public void captureWritesAJpegAndShowsTheRetakeControls() throws Exception {
        TakePhotoActivity camera = capture(null);
        byte[] jpeg = Files.readAllBytes(new File(camera.photoPath).toPath());
        // A JPEG file starts with the bytes FF D8, so these two checks confirm the format without
        // decoding the image.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(camera.getExternalCacheDir(), new File(camera.photoPath).getParentFile());
        // The preview is expected to be stopped once a photo has been taken.
        assertFalse(camera.cameraView.started);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.take_retry).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.take_photo).getVisibility());
    }

    @Test
    public void aFailedWriteLeavesNoPath() throws Exception {
        TakePhotoActivity camera = Screens.open(TakePhotoActivity.class, null);
        File cache = camera.getExternalCacheDir();
        for (File file : cache.listFiles()) {
            file.delete();
        }
        // The cache directory is emptied and then deleted, so that a plain file of the same name
        // can take its place and every write into it fails.
        cache.delete();
        cache.createNewFile();
        camera.findViewById(R.id.take_photo).performClick();
        Screens.waitFor(() -> camera.findViewById(R.id.take_complete).getVisibility() == View.VISIBLE);
        // The controls still appear after the failure, but photoPath stays null.
        assertNull(camera.photoPath);
    }

    @Test
    public void retryDeletesThePhotoAndRestoresTheControls() throws Exception {
        TakePhotoActivity camera = capture(null);
        File photo = new File(camera.photoPath);
        camera.findViewById(R.id.take_retry).performClick();
        // Retry deletes the file from disk as well as clearing the path, and it restarts the
        // preview.
        assertFalse(photo.exists());
        assertNull(camera.photoPath);
        assertTrue(camera.cameraView.started);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.take_photo).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.take_complete).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.take_retry).getVisibility());
    }

    @Test
    public void completeReturnsThePathAndCloseReturnsNothing() throws Exception {
        TakePhotoActivity camera = capture(null);
        camera.findViewById(R.id.take_complete).performClick();
        // Completing sets RESULT_OK and puts the path under IntentKeys.PATH.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(camera.photoPath, shadowOf(camera).getResultIntent().getStringExtra(IntentKeys.PATH));

        TakePhotoActivity closed = Screens.open(TakePhotoActivity.class, null);
        closed.findViewById(R.id.take_camera_close).performClick();
        assertTrue(closed.isFinishing());
        // Closing sets no result, so the activity's default RESULT_CANCELED remains.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    @Test
    public void flashAndFacingToggle() {
        TakePhotoActivity camera = Screens.open(TakePhotoActivity.class, null);
        View flash = camera.findViewById(R.id.take_switch_flash);
        flash.performClick();
        assertEquals(CameraView.FLASH_TORCH, camera.cameraView.flash);
        // The button's activated state follows the flash mode: on for torch, off for off.
        assertTrue(flash.isActivated());
        flash.performClick();
        assertEquals(CameraView.FLASH_OFF, camera.cameraView.flash);
        assertFalse(flash.isActivated());

        camera.findViewById(R.id.take_switch_camera).performClick();
        assertEquals(CameraView.FACING_FRONT, camera.cameraView.facing);
        camera.findViewById(R.id.take_switch_camera).performClick();
        assertEquals(CameraView.FACING_BACK, camera.cameraView.facing);
    }

    @Test
    public void photoFromHomeLandsInTheCollageAsAStrokedCard() throws Exception {
        AppHomeActivity home = Screens.open(AppHomeActivity.class, null);
        home.findViewById(R.id.open_editor_camera).performClick();
        // Home's request intent is handed to the camera screen so that it runs as if home had
        // started it.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        TakePhotoActivity camera = capture(request.intent);
        camera.findViewById(R.id.take_complete).performClick();
        // Delivers the camera's result to home for that same request; home is then expected to
        // start the editor.
        shadowOf(home).receiveResult(request.intent, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());

        PicEditActivity editor = Screens.open(PicEditActivity.class, shadowOf(home).getNextStartedActivity());
        // The card appears only after queued work runs, so the test waits for it rather than
        // checking at once.
        Screens.waitFor(() -> editor.collageView.cards.size() == 1);
        CardView card = editor.collageView.cards.get(0);
        // A camera photo gets a stroked card, unlike the face cards in EditorTest.
        assertTrue(card.stroked);
        assertEquals(editor.collageView, card.getParent());
    }
}
