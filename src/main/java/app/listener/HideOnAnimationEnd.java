/*
 * Hides the given view as GONE when the animation ends, so it no longer takes space or touches.
 * The activity argument is not kept.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalmevio.superphotoframer.uiact.PicEditActivity;

public class HideOnAnimationEnd extends AnimatorListenerAdapter
{
  public final View view;

  public HideOnAnimationEnd(PicEditActivity activity, View paramView)
  {
    this.view = paramView;
  }

  public void onAnimationEnd(Animator paramAnimator)
  {
    this.view.setVisibility(View.GONE);
  }
}
