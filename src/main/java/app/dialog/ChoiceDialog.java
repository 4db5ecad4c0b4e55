/*
 * Non-cancelable two-button dialog whose button clicks report an answer to the listener and then
 * dismiss the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmevio.superphotoframer.R;

public class ChoiceDialog extends BaseDialog
{
  public ChoiceDialog.ChoiceListener listener;

  public ChoiceDialog(Context context, ChoiceDialog.ChoiceListener listener)
  {
    super(context);
    this.listener = listener;
    this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
    // resizeWindow has to run before setContentView, so that layoutParams already carries the
    // reduced width.
    resizeWindow(context);
    setContentView(this.contentView, this.layoutParams);
    setCancelable(false);
    findViewById(R.id.yesButton).setOnClickListener(this);
    findViewById(R.id.noButton).setOnClickListener(this);
  }

  public void onClick(View paramView)
  {
    int id = paramView.getId();
    // The yes button reports false and the no button reports true. Any other id reports nothing
    // but still dismisses the dialog.
    if (id != R.id.yesButton)
    {
      if (id == R.id.noButton)
        this.listener.onChoice(true);
    }
    else
    {
      this.listener.onChoice(false);
    }
    dismiss();
  }

  public interface ChoiceListener
  {
    void onChoice(boolean save);
  }
}
