/*
 * Exercises PicEditActivity under Robolectric, with all permissions granted and a fresh editor for
 * each test. It covers the face panel, adding photos from gallery and camera results, dragging and
 * two-finger turns, undo, and leaving with or without saving. Photos are copies of the
 * faces/face1.png asset placed in the editor's cache. Cards are added through loadImageFrom or
 * through an activity result and then awaited with Screens.waitFor, because loading finishes on
 * queued work.
 */
package com.jalmevio.superphotoframer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalmevio.superphotoframer.collage.CardView;
import com.jalmevio.superphotoframer.collage.CollageView;
import com.jalmevio.superphotoframer.uiact.PicEditActivity;

import common.IntentKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

/** The collage editor. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    PicEditActivity editor;

    @Before
    public void open() {
        Screens.grantAll();
        editor = Screens.open(PicEditActivity.class, null);
    }

    /** A new photo file as the gallery or the camera would hand it on; no load in flight reads it. */
    File photo() throws Exception {
        File file = File.createTempFile("photo", ".png", editor.getCacheDir());
        try (InputStream in = editor.getAssets().open("faces/face1.png")) {
            // REPLACE_EXISTING is needed because createTempFile has already created the empty
            // file.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    void addCards(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            PicEditActivity.loadImageFrom(editor, Uri.fromFile(photo()), true);
        }
        // The wait goes by child count, since cards join the collage only once the loads finish.
        Screens.waitFor(() -> editor.collageView.getChildCount() == count);
    }

    @Test
    public void facePanelListsEveryAssetFaceAndATapAddsACentredCard() throws Exception {
        editor.findViewById(R.id.enhance_face).performClick();
        assertEquals(View.VISIBLE, editor.faceList.getVisibility());
        // After 300 ms of looper time the adapter should hold one entry per file in the faces
        // asset folder.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(editor.getAssets().list("faces").length, editor.faceAdapter.getItemCount());

        // Taps the second face through its view holder, which reaches the adapter's item listener.
        editor.faceList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.waitFor(() -> editor.collageView.getChildCount() == 1);
        CardView card = editor.collageView.cards.get(0);
        assertFalse(card.stroked);
        // A face card is centred in the collage by the CENTER_IN_PARENT rule.
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) card.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // After another 300 ms the panel has hidden itself.
        assertEquals(View.GONE, editor.faceList.getVisibility());
    }

    @Test
    public void galleryUriAndCameraPathEachAddAStrokedCard() throws Exception {
        // The complete button opens the add-photo menu popup.
        editor.findViewById(R.id.complete).performClick();
        editor.menuPopup.getContentView().findViewById(R.id.menu_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // The gallery answers with the photo as the result's data Uri.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));

        editor.findViewById(R.id.complete).performClick();
        editor.menuPopup.getContentView().findViewById(R.id.menu_camera).performClick();
        ShadowActivity.IntentForResult take = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, take.requestCode);
        // The camera answers with a file path extra instead of data, and both results end up as
        // cards.
        shadowOf(editor).receiveResult(take.intent, Activity.RESULT_OK,
                new Intent().putExtra(IntentKeys.PATH, photo().getPath()));

        Screens.waitFor(() -> editor.collageView.getChildCount() == 2);
        assertTrue(editor.collageView.cards.get(0).stroked);
        assertTrue(editor.collageView.cards.get(1).stroked);
    }

    @Test
    public void oneFingerDragsAndTwoFingersTurnAndScale() throws Exception {
        addCards(1);
        CardView card = editor.collageView.cards.get(0);
        card.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 10, 10));
        card.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 40, 30));
        // A down at (10,10) followed by a move to (40,30) shifts the untranslated card by (30,20).
        assertEquals(30f, card.getTranslationX(), 0.01f);
        assertEquals(20f, card.getTranslationY(), 0.01f);

        // POINTER_DOWN with pointer index 1 shifted in from bit 8 adds a second finger at
        // (140,30), so the saved finger line is (100,0).
        card.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 40, 30, 140, 30));
        // Moving the second finger to (40,230) makes the line (0,200): twice as long and turned 90
        // degrees, so the scale becomes 2 and the rotation 90.
        card.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 40, 30, 40, 230));
        assertEquals(90f, card.getRotation(), 0.01f);
        assertEquals(2f, card.getScaleX(), 0.01f);
        assertEquals(2f, card.getScaleY(), 0.01f);
    }

    @Test
    public void aStrokedCardBeforeTheFirstLayoutStillLands() {
        CollageView collage = new CollageView(editor);
        // A CollageView that was never measured or laid out still takes a stroked card as a child.
        collage.addCard(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), true);
        assertEquals(1, collage.getChildCount());
    }

    @Test
    public void undoRemovesTheLastCard() throws Exception {
        addCards(2);
        CardView first = editor.collageView.cards.get(0);
        editor.findViewById(R.id.undo).performClick();
        assertEquals(1, editor.collageView.getChildCount());
        // Undo removes the newest card and leaves the older one in place.
        assertEquals(first, editor.collageView.getChildAt(0));
    }

    @Test
    public void backOnAnEmptyCollageCloses() {
        // Back on an editor with no cards finishes at once, without showing the exit dialog.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void leavingWithoutSavingWritesNoFile() throws Exception {
        addCards(1);
        editor.findViewById(R.id.back).performClick();
        // With a card present, back asks first; answering yes closes without writing savePath.
        assertTrue(editor.exitDialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.exitDialog.findViewById(R.id.yesButton).performClick();
        assertTrue(editor.isFinishing());
        assertFalse(new File(editor.savePath).exists());
    }

    @Test
    public void savingWritesThePngToastsAndCloses() throws Exception {
        addCards(1);
        editor.findViewById(R.id.clean).performClick();
        // In the same dialog, the no button saves: the loading dialog shows while the PNG is
        // written, then the editor closes.
        editor.exitDialog.findViewById(R.id.noButton).performClick();
        assertTrue(editor.loadingDialog.isShowing());
        Screens.waitFor(editor::isFinishing);
        byte[] png = Files.readAllBytes(new File(editor.savePath).toPath());
        // Every PNG file has the ASCII letters PNG at bytes 1 to 3, after one leading byte.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        assertFalse(editor.loadingDialog.isShowing());
        assertEquals(editor.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());
    }
}
