package app.listener;

import com.jalmevio.superphotoframer.uiact.TakePhotoActivity;

import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoSaver
  implements Runnable
{
  public final byte[] data;
  public final CameraCallback owner;

  public PhotoSaver(CameraCallback paramCameraCallback, byte[] paramArrayOfByte)
  {
    this.owner = paramCameraCallback;
    this.data = paramArrayOfByte;
  }

  /**
   * Runs on the executor, so the file write happens off the camera callback.
   */
  public void run()
  {
    File file;
	try {
	  file = new File(owner.activity.getExternalCacheDir(), FileUtils.newFileName());
      if (this.data != null) {
        FileOutputStream localFileOutputStream = null;
        try {
          localFileOutputStream = new FileOutputStream(file);
          localFileOutputStream.write(this.data);
          // photoPath is set only once the photo is written, so a failed write leaves it null.
          owner.activity.photoPath = file.getAbsolutePath();
        }
        catch (Exception e) {
          e.printStackTrace();
          file.delete();
        }
        finally {
          if (localFileOutputStream != null) {
            try {
              localFileOutputStream.close();
            }
            catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    catch (Exception e) {
    	e.printStackTrace();
    }
    // Posted in every case, success or failure, so the retake controls show on the handler's
    // thread.
    owner.activity.handler.post(TakePhotoActivity.getShowRetakeControlsTask(owner.activity));
  }
}
