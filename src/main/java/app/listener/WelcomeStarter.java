/*
 * Runnable wrapper, so that the welcome activity's openHome call can be posted and run later.
 */
package app.listener;

import com.jalmevio.superphotoframer.uiact.AppWelcomeActivity;

public class WelcomeStarter
  implements Runnable
{
  public final AppWelcomeActivity activity;

  public WelcomeStarter(AppWelcomeActivity paramWelcomeActivity)
  {
    this.activity = paramWelcomeActivity;
  }

  public void run()
  {
    AppWelcomeActivity.openHome(this.activity);
  }
}
