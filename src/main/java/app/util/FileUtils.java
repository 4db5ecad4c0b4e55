package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.jalmevio.superphotoframer.App;

import java.io.File;
import java.util.UUID;

public class FileUtils
{
  public static Toast toast;

  /**
   * mkdirs already creates missing parents. The recursive call then finds the parent in place and
   * returns. If nothing exists all the way up, getParentFile gives null, and that exception is
   * caught.
   */
  public static final void ensureDirectory(File paramFile)
  {
    try
    {
      if (!paramFile.exists())
      {
        paramFile.mkdirs();
        ensureDirectory(paramFile.getParentFile());
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Returns null for a scheme other than content or file, for a null scheme, or when the content
   * query fails or finds no row.
   */
  public static final String getFilePath(Context paramContext, Uri paramUri)
  {
    if ("content".equalsIgnoreCase(paramUri.getScheme()))
    {
      String[] arrayOfString = {"_data"};
      Cursor localCursor = null;
      try
      {
        localCursor = paramContext.getContentResolver().query(paramUri, arrayOfString, null, null, null);
        // A null cursor or a missing _data column throws here. The catch turns that into a null
        // result.
        int i = localCursor.getColumnIndexOrThrow("_data");
        if (localCursor.moveToFirst())
          return localCursor.getString(i);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      finally
      {
        if (localCursor != null)
          localCursor.close();
      }
    }
    else if ("file".equalsIgnoreCase(paramUri.getScheme()))
    {
      return paramUri.getPath();
    }
    return null;
  }

  /**
   * One Toast is reused, so a new message replaces the shown text instead of stacking.
   */
  public static final void showToast(int paramInt)
  {
    if (toast == null)
      toast = Toast.makeText(App.instance, paramInt, Toast.LENGTH_LONG);
    else
      toast.setText(paramInt);
    toast.show();
  }

  /**
   * A name no other call gives, without an extension.
   */
  public static final String uniqueName()
  {
    return UUID.randomUUID().toString();
  }

  /**
   * A unique name for a camera picture.
   */
  public static final String newFileName()
  {
    return uniqueName() + ".jpg";
  }

  /**
   * The uri of a file under assets, as Glide loads it.
   */
  public static final Uri assetUri(String paramString)
  {
    return Uri.parse("file:///android_asset/" + paramString);
  }
}
