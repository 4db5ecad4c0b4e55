/*
 * Popup with two entries that each start a screen for a result with the same request code, then
 * close the popup.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.jalmevio.superphotoframer.R;
import com.jalmevio.superphotoframer.uiact.PicEditActivity;
import com.jalmevio.superphotoframer.uiact.TakePhotoActivity;

/**
 * Adds a photo to the collage: from the gallery or from the camera screen. Both answer request
 * code 1, which PicEditActivity.onActivityResult loads.
 */
public class MenuPopup extends ActionPopup
{
  public MenuPopup(PicEditActivity paramActivity)
  {
    super(paramActivity, paramActivity, null, R.layout.popup_menu);
    // Both entries share this popup as their listener; onClick tells them apart by view id.
    this.contentView.findViewById(R.id.menu_gallery).setOnClickListener(this);
    this.contentView.findViewById(R.id.menu_camera).setOnClickListener(this);
  }

  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.menu_gallery)
    {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
      // Any picker that serves images can answer; the chosen item comes back as the result's data
      // Uri.
      this.activity.startActivityForResult(intent, 1);
    }
    else if (paramView.getId() == R.id.menu_camera)
    {
      this.activity.startActivityForResult(new Intent(this.activity, TakePhotoActivity.class), 1);
    }
    // Runs for every click, including a view id that matches neither branch.
    dismiss();
  }
}
