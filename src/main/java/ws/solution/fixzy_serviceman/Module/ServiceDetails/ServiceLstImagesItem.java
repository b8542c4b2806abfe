/*
 * Describes one booking image: its URL, its image id and the booking it belongs to, each read by
 * Gson from the annotated key.
 */
package ws.solution.fixzy_serviceman.Module.ServiceDetails;

import com.google.gson.annotations.SerializedName;

public class ServiceLstImagesItem{

	@SerializedName("bookimageurl")
	private String bookimageurl;

	@SerializedName("bookImageid")
	private String bookImageid;

	@SerializedName("servicebookingid")
	private String servicebookingid;

	public String getBookImageid() {
		return bookImageid;
	}

	public void setBookImageid(String bookImageid) {
		this.bookImageid = bookImageid;
	}

	public String getServicebookingid() {
		return servicebookingid;
	}

	public void setServicebookingid(String servicebookingid) {
		this.servicebookingid = servicebookingid;
	}

	public String getBookimageurl() {
		return bookimageurl;
	}

	public void setBookimageurl(String bookimageurl) {
		this.bookimageurl = bookimageurl;
	}

}
