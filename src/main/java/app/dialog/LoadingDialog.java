/*
 * Non-cancelable dialog showing the loading layout, sized like the other dialogs. It has no
 * buttons, so whoever shows it must dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.jalmevio.superphotoframer.R;

public class LoadingDialog extends BaseDialog
{
  public LoadingDialog(Context context)
  {
    super(context);
    this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
    resizeWindow(context);
    setContentView(this.contentView, this.layoutParams);
    setCancelable(false);
  }
}
