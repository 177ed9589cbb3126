/*
 * Carries one recipe row plus its source's name and image, all as strings, between the database
 * layer and its callers. RecipeDao fills it through the sixteen-argument constructor by cursor
 * position, so reordering parameters silently shifts data into the wrong fields; the no-argument
 * constructor gives an all-null instance.
 */
package app.model;

public class Recipe {
	private String id;
	private String recipename;
	private String title_ur;
	private String image;
	private String categoryid;
	private String priority;
	private String editorchoice;
	private String save;
	private String categoryfolder;
	private String ingredients;
	private String receipe;
	private String totaltime;
	private String serves;
	private String sourceid;
	/**
	 * The two capitalized fields hold the joined source table's name and image rather than recipe
	 * columns.
	 */
	private String SourceName;
	private String SourceImage;

	/**
	 * Parameter order is the contract with RecipeDao's positional reads; only the last two
	 * arguments come from the joined source columns, and no value is checked.
	 */
	public Recipe(String id, String recipename, String title_ur, String image, String categoryid, String priority, String editorchoice,
				  String save,
				  String categoryfolder, String ingredients, String receipe, String totaltime, String serves, String sourceid,
				  String sourceName, String sourceImage) {
		this.id = id;
		this.recipename = recipename;
		this.title_ur = title_ur;
		this.image = image;
		this.categoryid = categoryid;
		this.priority = priority;
		this.editorchoice = editorchoice;
		this.save = save;
		this.categoryfolder = categoryfolder;
		this.ingredients = ingredients;
		this.receipe = receipe;
		this.totaltime = totaltime;
		this.serves = serves;
		this.sourceid = sourceid;
		SourceName = sourceName;
		SourceImage = sourceImage;
	}

	public String getCategoryfolder() {
		return categoryfolder;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public String getEditorchoice() {
		return editorchoice;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getIngredients() {
		return ingredients;
	}

	public String getPriority() {
		return priority;
	}

	public String getReceipe() {
		return receipe;
	}

	/**
	 * Returns the same field as getRecipename; both spellings read recipename.
	 */
	public String getRecipeName() {
		return recipename;
	}

	public String getRecipename() {
		return recipename;
	}

	public String getSave() {
		return save;
	}

	public String getServes() {
		return serves;
	}

	public String getSourceImage() {
		return SourceImage;
	}

	public String getSourceName() {
		return SourceName;
	}

	public String getSourceid() {
		return sourceid;
	}

	public String getTitle_ur() {
		return title_ur;
	}

	public String getTotaltime() {
		return totaltime;
	}

	public void setCategoryfolder(String categoryfolder) {
		this.categoryfolder = categoryfolder;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public void setEditorchoice(String editorchoice) {
		this.editorchoice = editorchoice;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setReceipe(String receipe) {
		this.receipe = receipe;
	}

	/**
	 * Writes the same field as setRecipename.
	 */
	public void setRecipeName(String recipe_name) {
		this.recipename = recipe_name;
	}

	public void setRecipename(String recipename) {
		this.recipename = recipename;
	}

	public void setSave(String save) {
		this.save = save;
	}

	public void setServes(String serves) {
		this.serves = serves;
	}

	public void setSourceImage(String sourceImage) {
		SourceImage = sourceImage;
	}

	public void setSourceName(String sourceName) {
		SourceName = sourceName;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public void setTitle_ur(String title_ur) {
		this.title_ur = title_ur;
	}

	public void setTotaltime(String totaltime) {
		this.totaltime = totaltime;
	}

	/**
	 * Leaves every field null; RecipeDao returns such an instance when no row matches an id.
	 */
	public Recipe() {
	}
}
