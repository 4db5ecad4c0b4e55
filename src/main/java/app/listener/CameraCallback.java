/*
 * Camera callback that stops the camera once a picture is taken. It then hands the picture bytes
 * to a PhotoSaver on the shared executor, so the write runs off this thread.
 */
package app.listener;

import com.google.android.cameraview.CameraView;
import com.jalmevio.superphotoframer.uiact.TakePhotoActivity;

import common.IntentKeys;

public class CameraCallback extends CameraView.Callback
{
  public final TakePhotoActivity activity;

  public CameraCallback(TakePhotoActivity paramTakePhotoActivity)
  {
    this.activity = paramTakePhotoActivity;
  }

  @Override
  public void onPictureTaken(CameraView paramCameraView, byte[] paramArrayOfByte)
  {
    paramCameraView.stop();
    IntentKeys.executor.submit(new PhotoSaver(this, paramArrayOfByte));
  }
}
