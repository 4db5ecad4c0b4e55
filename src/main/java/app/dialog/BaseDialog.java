/*
 * Base for the app's dialogs. It applies the shared dialog style and keeps the context and display
 * metrics. Subclasses inflate a layout, call resizeWindow, then pass layoutParams to
 * setContentView. show does nothing unless the context is an Activity that is not finishing.
 * onClick is empty until a subclass overrides it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.jalmevio.superphotoframer.R;

public class BaseDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public View contentView;
    public DisplayMetrics displayMetrics;
    /**
     * MATCH_PARENT in both directions. resizeWindow replaces this with the window's attributes.
     */
    public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    public void resizeWindow(Context context) {
        layoutParams = getWindow().getAttributes();
        Rect localRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        // Width is the screen width in pixels minus the side margin dimension. For example, a
        // 1080-pixel screen with a 96-pixel margin gives a dialog 984 pixels wide.
        layoutParams.width = (this.displayMetrics.widthPixels - context
                .getResources().getDimensionPixelSize(R.dimen.dialog_side_margin));
    }

    // Only shown while attached to an activity that is not finishing.
    public void show() {
        if (this.context != null && (this.context instanceof Activity)
                && !(((Activity) this.context).isFinishing())) {
            super.show();
        }
    }

    public void onClick(View paramView) {
    }
}
