package app.listener;

import app.dialog.ChoiceDialog;
import app.dialog.LoadingDialog;

import common.IntentKeys;

import com.jalmevio.superphotoframer.uiact.PicEditActivity;

public class ChoiceResultHandler
  implements ChoiceDialog.ChoiceListener
{
  public final PicEditActivity activity;
  public final boolean flag;

  public ChoiceResultHandler(PicEditActivity paramPicEditActivity, boolean paramBoolean)
  {
    this.activity = paramPicEditActivity;
    this.flag = paramBoolean;
  }

  /**
   * true shows a loading dialog and saves the picture off the calling thread. false closes the
   * activity without saving.
   */
  public void onChoice(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // The dialog is created once and then reused if saving is chosen again.
      if (this.activity.optionPanel == null)
        this.activity.optionPanel = new LoadingDialog(this.activity.context);
      this.activity.optionPanel.show();
      IntentKeys.executor.submit(new SavePictureTask(this));
      return;
    }
    this.activity.finish();
  }
}
