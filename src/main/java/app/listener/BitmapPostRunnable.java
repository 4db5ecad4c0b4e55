package app.listener;

import android.graphics.Bitmap;

public class BitmapPostRunnable
  implements Runnable
{
	public final Bitmap bitmap;
  public final BitmapLoadListener listener;

  public BitmapPostRunnable(BitmapLoadListener listener, Bitmap bitmap)
  {
    this.listener = listener;
    this.bitmap = bitmap;
  }

  /**
   * Runs on the handler it was posted to and passes the listener's stroked flag through to addCard.
   */
  public void run()
  {
    this.listener.activity.collageView.addCard(this.bitmap, this.listener.stroked);
  }
}
