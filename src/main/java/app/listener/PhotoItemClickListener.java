/*
 * Face list click handler. It takes the clicked item's uri from the activity's adapter, loads it
 * without stroke and slides the list out.
 */
package app.listener;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import app.adapter.BaseFaceAdapter;

import com.jalmevio.superphotoframer.uiact.PicEditActivity;

public class PhotoItemClickListener
  implements BaseFaceAdapter.OnItemClickListener
{
  public final PicEditActivity activity;

  public PhotoItemClickListener(PicEditActivity paramPicEditActivity)
  {
    this.activity = paramPicEditActivity;
  }

  public void onItemClick(RecyclerView.Adapter<?> paramAdapter, int paramInt)
  {
    // An exception in any step is printed and swallowed, and the steps after it are skipped, so
    // the list may stay shown.
    try
    {
      Uri localUri = this.activity.faceAdapter.getItemUri(paramInt);
      PicEditActivity.loadImageFrom(this.activity, localUri, false);
      PicEditActivity.animateSlideOut(this.activity, this.activity.faceList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
