/*
 * Plain holder of a list entry's title and URL, set and read through its getters and setters.
 */
package business;

public class ListVo {
	private String strTitle;
	private String strUrl;

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

}
