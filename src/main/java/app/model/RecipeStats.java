/*
 * Holds four engagement counters for a recipe, each zero by default, in a shape Firebase Realtime
 * Database can map to and from.
 */
package app.model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Keys in incoming data that have no matching property are ignored instead of failing the mapping.
 */
@IgnoreExtraProperties
public class RecipeStats {

	private int likes =0;
	private int cooked = 0;
	public int shared =0;
	public int viewed = 0;


	public RecipeStats(int likes, int cooked, int shared, int viewed) {
		this.likes = likes;
		this.cooked = cooked;
		this.shared = shared;
		this.viewed = viewed;
	}

	public int getCooked() {
		return cooked;
	}

	public int getLikes() {
		return likes;
	}

	public int getShared() {
		return shared;
	}

	public int getViewed() {
		return viewed;
	}

	public void setCooked(int cooked) {
		this.cooked = cooked;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public void setShared(int shared) {
		this.shared = shared;
	}

	public void setViewed(int viewed) {
		this.viewed = viewed;
	}

	/**
	 * Firebase needs this no-argument constructor to create instances when reading data.
	 */
	public RecipeStats() {
	}
}
