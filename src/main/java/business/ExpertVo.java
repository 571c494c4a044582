/*
 * Plain holder for one expert entry: detail URL, content text, icon bitmap, icon URL, name and id,
 * each with a getter and a setter that store or return the value without checks.
 */
package business;

import android.graphics.Bitmap;

public class ExpertVo {
	private String detailUrl;
	private String content;
	/**
	 * The decoded icon is kept apart from expertIconUrl; setting one does not update the other.
	 */
	private Bitmap iconBitmap;
	private String expertName;
	private String expertIconUrl;
	private String id;

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Bitmap getIconBitmap() {
		return iconBitmap;
	}

	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
	}

	public String getExpertName() {
		return expertName;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public String getExpertIconUrl() {
		return expertIconUrl;
	}

	public void setExpertIconUrl(String expertIconUrl) {
		this.expertIconUrl = expertIconUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
