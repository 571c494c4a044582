/*
 * Declares one method, getway, that takes a single int and returns nothing.
 */
package baidumap;

public interface Igetwaymap {
	public void getway(int iwm);
}
