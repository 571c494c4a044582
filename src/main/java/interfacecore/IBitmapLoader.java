/*
 * Callback given to an image load, receiving the bitmap or the IOException.
 */
package interfacecore;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * RManager.loadImageSync 的回调，由调用者传入。
 */
public interface IBitmapLoader {
	public void OnLoaded(Bitmap bitmap);

	public void OnLoadError(IOException e);
}
