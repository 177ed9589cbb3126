/*
 * Reads recipe and category rows from a bundled SQLite file and writes per-recipe save flags and
 * stats back to it. RecipeDbHelper copies the file out of assets on open(), but only
 * openReadable() assigns the database field, so it has to run before any query or update method.
 * Every recipe query joins recipes to source and maps each row by column position into Recipe, so
 * the table's column order and the constructor's parameter order must stay in step. Queries return
 * an empty collection when nothing matches; when reading throws, all of them except getAllRecipes
 * return null.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.model.Recipe;
import app.model.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class RecipeDao {

	/**
	 * Does the asset copy and file opening; close() on this DAO passes straight through to it.
	 */
	private RecipeDbHelper helper;
	/**
	 * Stays null until openReadable() succeeds, and every query and update method dereferences it.
	 */
	private SQLiteDatabase database;
	/**
	 * Used only by getRecipesSortedBy; as fields, this and orderedQuery keep the last built text
	 * between calls.
	 */
	String baseQuery;
	String orderedQuery;
	public RecipeDao(Context context) {
		helper = new RecipeDbHelper(context);
	}
	public void close()
	{
		helper.close();
	}

	/**
	 * Only makes sure the database file exists, copying it from assets on first run; it does not
	 * set database, so openReadable() is still needed before querying. Returns this so calls can
	 * be chained.
	 */
	public RecipeDao open()
	{
		helper.prepareDatabase();

		return this;
	}
	public void deleteDatabase()
	{
		helper.deleteDatabase();
	}


	public List<Recipe> getAllRecipes()
	{
		String query = "";
		query += "SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where recipes.save=1";
		Log.e("",""+ query);
		List<Recipe> list;
		list = new ArrayList<Recipe>();
		// Same text as the logged query above, so change both together; only rows whose save
		// column is 1 come back.
		Cursor cursor = database.rawQuery( "SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where recipes.save=1" , null);
		try {
			if (cursor.moveToFirst()) {
				// For each row, cursor indexes 0–3 and 6–12 feed Recipe's parameters in order, but
				// 5 is passed as categoryid and 4 as priority, 13–16 are skipped, and 17–19 become
				// sourceid, source name and source image. Every recipe query below repeats this
				// mapping.
				do {

					// Adding recipe to list

					list.add(new Recipe(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
							cursor.getString(5),cursor.getString(4),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),
							cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(17),cursor.getString(18),cursor.getString(19)));
					Log.e("lalaname",String.valueOf(list.size()));
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			// On a read failure this returns the rows collected so far rather than null, unlike
			// the other queries.
			return list;

		} finally {
			// The finally block closes the cursor on every path, including the early returns
			// inside try and catch.
			cursor.close();
		}

		return list;
	}

	public ArrayList<SubCategory> getCategories()
	{
		String query = "";

		query += "SELECT * FROM categories";


		Log.e("",""+ query);

		// An empty table gives an empty list; null comes back only if reading a row throws.
		Cursor cursor = database.rawQuery(query, null);
		try {
			ArrayList<SubCategory> list= new ArrayList<SubCategory>();
			if (cursor.moveToFirst()) {
				do {

					// Adding category to list; column 3 is read but not used

					String id = cursor.getString(0);
					String name = cursor.getString(1);
					String image = cursor.getString(2);
					cursor.getString(3);
					// Column 4 becomes the SubCategory folder.
					list.add(new SubCategory(id,name,image,cursor.getString(4)));
				} while (cursor.moveToNext());
			}
			return list;
		} catch (Exception e) {
			return null;

		} finally {
			cursor.close();
		}

	}
	public List<Recipe> getEditorChoices()
	{
		String query = "";
		query += "SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where editorchoice=1";
		Log.e("sql",""+query);

		// Same text as the logged query; there is no ORDER BY, so rows come in whatever order
		// SQLite yields them.
		Cursor cursor = database.rawQuery("SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where editorchoice=1", null);
		try {
			List<Recipe> list = new ArrayList<Recipe>();
			if (cursor.moveToFirst()) {
				do {

					// Adding recipe to list

					list.add(new Recipe(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
							cursor.getString(5),cursor.getString(4),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),
							cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(17),cursor.getString(18),cursor.getString(19)));
				} while (cursor.moveToNext());
			}
			Log.e("exec", "exccc");
			return list;
		} catch (Exception e) {
			Log.e("exce",e.getMessage());
			return null;

		} finally {
			cursor.close();
		}

	}

	/**
	 * Opens the file at the helper's fixed path and closes it again, then takes a readable
	 * connection through SQLiteOpenHelper and stores it in database. A SQLException from any step
	 * is caught and dropped, leaving database as it was, and this is still returned.
	 */
	public RecipeDao openReadable() {
		try {
			helper.openDatabase();
			helper.close();
			database = helper.getReadableDatabase();
		} catch (SQLException e) {

		}
		return this;
	}

	public List<Recipe> getRecipesByCategory(String categoryId)
	{

		String query = "";

		query += "SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where categoryid=?";


		Log.e("",""+ query);

		// categoryId is bound to the ? placeholder rather than spliced into the SQL text.
		Cursor cursor = database.rawQuery(query, new String[]{categoryId});
		List<Recipe> list;
		try {
			list = new ArrayList<Recipe>();
			if (cursor.moveToFirst()) {
				do {

					// Adding recipe to list

					list.add(new Recipe(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
							cursor.getString(5),cursor.getString(4),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),
							cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(17),cursor.getString(18),cursor.getString(19)));
					Log.e("lalaname",String.valueOf(list.size()));
					Log.e("no",String.valueOf(list.size()));
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			return null;

		} finally {
			cursor.close();
		}
		return list;
	}
	public List<Recipe> getRecipesBySource(String sourceid)
	{

		String query = "";

		query += "SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where sourceid=?";


		Log.e("",""+ query);

		// sourceid is bound to the ? placeholder rather than spliced into the SQL text.
		Cursor cursor = database.rawQuery(query, new String[]{sourceid});
		List<Recipe> list;
		try {
			list = new ArrayList<Recipe>();
			if (cursor.moveToFirst()) {
				do {

					// Adding recipe to list

					list.add(new Recipe(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
							cursor.getString(5),cursor.getString(4),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),
							cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(17),cursor.getString(18),cursor.getString(19)));
					Log.e("lalaname",String.valueOf(list.size()));
					Log.e("no",String.valueOf(list.size()));
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			return null;

		} finally {
			cursor.close();
		}
		return list;
	}

	public Recipe getRecipeById(String id)
	{

		String query = "";

		query += "SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where recipes.ID = ?";


		Log.e("",""+ query);

		Cursor cursor = database.rawQuery(query, new String[]{id});
		try {
			// Starting from an empty Recipe means an unknown id returns an object with all fields
			// null, not null itself; null means the read threw.
			Recipe recipe = new Recipe();
			if (cursor.moveToFirst()) {
				do {

					// Keeps the last matching row

					recipe = new Recipe(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
							cursor.getString(5),cursor.getString(4),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),
							cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(17),cursor.getString(18),cursor.getString(19));

				} while (cursor.moveToNext());
			}
			return recipe;

		} catch (Exception e) {
			return null;

		} finally {
			cursor.close();
		}

	}
	/**
	 * Returns editor-choice recipes ordered by one counter, highest first: 0 viewed, 1 liked, 2
	 * cooked, 3 shared. For example, i=2 builds the base query followed by "order by cooked DESC".
	 */
	public List<Recipe> getRecipesSortedBy(int i)
	{
		baseQuery = "SELECT recipes.*,source.name,source.image FROM recipes inner join source ON recipes.sourceid=source.id where editorchoice=1 "+" order by";
		if(i==0)
		{
			orderedQuery = baseQuery+" viewed DESC";
		}else
		if(i==1) {
			orderedQuery = baseQuery + " liked DESC";
		}else
		if(i==2) {
			orderedQuery = baseQuery + " cooked DESC";
		}else
		if(i==3) {
			orderedQuery = baseQuery + " shared DESC";
		}
		// For any i outside 0–3, orderedQuery still holds whatever an earlier call built.
		Log.e("sql",""+orderedQuery);

		Cursor cursor = database.rawQuery(orderedQuery, null);
		try {
			List<Recipe> list = new ArrayList<Recipe>();
			if (cursor.moveToFirst()) {
				do {

					// Adding recipe to list

					list.add(new Recipe(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
							cursor.getString(5),cursor.getString(4),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),
							cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(17),cursor.getString(18),cursor.getString(19)));
				} while (cursor.moveToNext());
			}
			Log.e("exec", "exccc");
			return list;
		} catch (Exception e) {
			Log.e("exce",e.getMessage());
			return null;

		} finally {
			cursor.close();
		}
	}

	public void setSaved(String id, String save)
	{
		Log.e("id",id);
		Log.e("save",save);
		String query = "";
		query += "UPDATE recipes SET save=? where ID=? ";
		Log.e("",""+query);
		// Bind order matches the placeholders: save fills the SET clause and id fills the WHERE
		// clause.
		database.execSQL(query, new Object[]{save, id});
	}

	/**
	 * The parameters arrive as liked, cooked, shared, viewed, but the SQL lists liked, viewed,
	 * cooked, shared, so the bind array is rearranged to match, with id last; keep the two aligned
	 * when editing.
	 */
	public void updateStats(int id, String liked, String cooked, String shared, String viewed)
	{
		Log.e("id", String.valueOf(id));
		Log.e("liked",liked);
		Log.e("shared", shared);
		Log.e("cooked",cooked);
		Log.e("viewed",viewed);
		String query = "";
		query += "UPDATE recipes SET liked=?,viewed=?,cooked=?,shared=? where ID=? ";
		Log.e("",""+query);
		database.execSQL(query, new Object[]{liked, viewed, cooked, shared, id});
	}


}
