/*
 * Base popup window that inflates the given layout resource as its content. It dismisses on
 * outside touches and leaves onClick empty for subclasses.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class ActionPopup extends PopupWindow
  implements View.OnClickListener
{
	public Activity activity;
  public LayoutInflater inflater;
  public View contentView;

  public ActionPopup(Activity paramActivity, Context context, View paramView, int paramInt)
  {
    // -2 is WRAP_CONTENT for width and height, and true makes the popup focusable.
    super(null, -2, -2, true);
    this.activity = paramActivity;
    this.inflater = LayoutInflater.from(paramActivity);
    this.contentView = this.inflater.inflate(paramInt, null);
    setContentView(this.contentView);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable());
  }

  public void onClick(View paramView)
  {
  }
}
