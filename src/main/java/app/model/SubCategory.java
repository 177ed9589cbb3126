/*
 * Holds one category row's id, name, image and folder as strings, built by
 * RecipeDao.getCategories.
 */
package app.model;

public class SubCategory {
	private String image;
	private String SubcatId;
	private String SubcatName;
	private String folder;

	/**
	 * Argument order is id, name, image, folder; getCategories passes columns 0, 1, 2 and 4.
	 */
	public SubCategory(String SubcatId, String subcatName, String image, String folder) {
		this.image = image;
		this.SubcatId = SubcatId;
		SubcatName = subcatName;
		this.folder = folder;
	}

	public String getFolder() {
		return folder;
	}

	public String getImage() {
		return image;
	}

	public String getSubCatName() {
		return SubcatName;
	}

	public String getSubcatId() {
		return SubcatId;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public void setSubcatId(String subcatId) {
		SubcatId = subcatId;
	}

	public void setSubcatName(String subcatName) {
		SubcatName = subcatName;
	}

}
