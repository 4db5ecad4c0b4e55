/*
 * Glide listener for the edit screen. Each loaded bitmap is posted to the activity's handler,
 * together with the stroked flag, and is added to the collage as a card.
 */
package app.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalmevio.superphotoframer.uiact.PicEditActivity;

public class BitmapLoadListener
  implements RequestListener
{
  public final boolean stroked;
  public final PicEditActivity activity;
  
  public BitmapLoadListener(PicEditActivity activity, boolean stroked) {
	  this.activity = activity;
	  this.stroked = stroked;
  }
  
  @Override
  public boolean onResourceReady(Object resource, Object model, Target target,
		  DataSource dataSource, boolean isFirstResource) {
	  final Bitmap bitmap = (Bitmap)resource;
	  // The handler puts addCard on its own thread.
	  PicEditActivity.getHandler(activity).post(new BitmapPostRunnable(this, bitmap));
	  // Returning true tells Glide the resource is handled here, so it is not also set on the
	  // target.
	  return true;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target,
		boolean isFirstResource) {
	// Returning false leaves the failure to Glide's usual handling.
	return false;
  }
  
}
