/*
 * Saves the edited collage as a PNG from a background thread. The handler given to the constructor
 * leads to the PicEditActivity whose collage view, save path and UI handler run() reads; run()
 * renders the view into a bitmap of its current size, writes it, and hands the last step back to
 * the activity's handler.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.util.FileUtils;

import com.jalmevio.superphotoframer.collage.CollageView;
import com.jalmevio.superphotoframer.uiact.PicEditActivity;

import java.io.File;
import java.io.FileOutputStream;

public class SavePictureTask
  implements Runnable
{
  public final ChoiceResultHandler resultHandler;

  public SavePictureTask(ChoiceResultHandler paramHandler)
  {
    this.resultHandler = paramHandler;
  }

  /**
   * Runs on the executor: draws the collage, writes it as PNG to savePath, then closes the
   * activity on its handler.
   */
  public void run()
  {
    PicEditActivity activity = this.resultHandler.activity;
    CollageView collage = activity.collageView;
    try
    {
      // createBitmap throws on a zero width or height, so a collage that was never laid out ends
      // up in the catch and nothing is written.
      Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(),
          Bitmap.Config.ARGB_8888);
      collage.draw(new Canvas(bitmap));
      File file = new File(activity.savePath);
      FileUtils.ensureDirectory(file.getParentFile());
      try (FileOutputStream out = new FileOutputStream(file))
      {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Posted even after a caught failure, so the follow-up step always runs.
    activity.handler.post(new DismissAndFinish(this));
  }
}
