/*
 * Bundles a recipe's id, article id, image name, ingredients and method text as plain strings.
 */
package app.model;

public class RecipeSummary {

	private String articleid;
	private String id;
	public String imagename;
	public String ingredients;
	public String receipe;


	/**
	 * Takes id before articleid, the reverse of the field declaration order, so positional callers
	 * must pass id first.
	 */
	public RecipeSummary(String id, String articleid, String imagename,String ingredients,String receipe) {
		this.articleid = articleid;
		this.id = id;
		this.imagename = imagename;
		this.ingredients = ingredients;
		this.receipe = receipe;
	}

	public String getArticleid() {
		return articleid;
	}

	public String getId() {
		return id;
	}

	/**
	 * Pairs with setImagename; the getter and setter names differ in capitalization.
	 */
	public String getImageName() {
		return imagename;
	}

	public String getIngredients() {
		return ingredients;
	}

	public String getReceipe() {
		return receipe;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public void setReceipe(String receipe) {
		this.receipe = receipe;
	}
}
