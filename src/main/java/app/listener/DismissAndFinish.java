/*
 * Runs after a save: it closes the activity's loading dialog if one exists, shows the saved toast
 * and finishes the activity.
 */
package app.listener;

import app.util.FileUtils;

import com.jalmevio.superphotoframer.R;

public class DismissAndFinish
  implements Runnable
{
  public final SavePictureTask owner;

  public DismissAndFinish(SavePictureTask paramTask)
  {
    this.owner = paramTask;
  }

  public void run()
  {
    if (this.owner.resultHandler.activity.loadingDialog != null)
      this.owner.resultHandler.activity.loadingDialog.dismiss();
    FileUtils.showToast(R.string.picture_saved);
    this.owner.resultHandler.activity.finish();
  }
}
