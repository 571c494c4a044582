/*
 * Callback given to a data load, receiving the loaded strings or the IOException.
 */
package interfacecore;

import java.io.IOException;

/**
 * RManager.loadDataSync 的回调，由调用者传入。
 */
public interface IStringLoader {
	public void OnLoaded(String[] data);

	public void OnLoadError(IOException e);
}
