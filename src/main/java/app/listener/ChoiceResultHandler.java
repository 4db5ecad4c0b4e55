/*
 * Answers the choice dialog on the edit screen. A save answer shows the loading dialog and submits
 * a SavePictureTask to the executor. Any other answer finishes the activity at once.
 */
package app.listener;

import app.dialog.ChoiceDialog;
import app.dialog.LoadingDialog;

import common.IntentKeys;

import com.jalmevio.superphotoframer.uiact.PicEditActivity;

public class ChoiceResultHandler
  implements ChoiceDialog.ChoiceListener
{
  public final PicEditActivity activity;
  public final boolean skip;

  public ChoiceResultHandler(PicEditActivity paramPicEditActivity, boolean skip)
  {
    this.activity = paramPicEditActivity;
    this.skip = skip;
  }

  public void onChoice(boolean save)
  {
    if (save)
    {
      // The loading dialog is created once and reused on later saves.
      if (this.activity.loadingDialog == null)
        this.activity.loadingDialog = new LoadingDialog(this.activity.context);
      this.activity.loadingDialog.show();
      IntentKeys.executor.submit(new SavePictureTask(this));
      return;
    }
    this.activity.finish();
  }
}
