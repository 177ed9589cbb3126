package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RecipeDbHelper extends SQLiteOpenHelper {
	/**
	 * Static, so each new helper overwrites it; copyFromAssets and openDatabase build their file
	 * paths from it.
	 */
	public static String databaseDir;
	private SQLiteDatabase database;
	private final Context context;

	public RecipeDbHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade: the schema and data come entirely from the
		// bundled RECIPE.db asset.
		super(context, "RECIPE.db", null, 1);
		this.context = context;
		databaseDir = context.getFilesDir().getParentFile().getPath() + "/databases/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private boolean databaseExists() {
		File dbFile = context.getDatabasePath("RECIPE.db");

		return dbFile.exists();

	}
	private void copyFromAssets() throws IOException {
		InputStream myInput = context.getAssets().open("RECIPE.db");

		// Path to the just created empty db
		String outFileName =  databaseDir + "RECIPE.db" ;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);

		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void prepareDatabase(){

		// Must be checked before getWritableDatabase, which creates the file and would make this
		// always true.
		boolean dbExist = databaseExists();
		// By calling this method an empty database will be created into the default System path
		// of your application so we are going to be able to overwrite that database with our database.
		this.getWritableDatabase().close();

		if(!dbExist) {
			// Database does not exist so copy it from assets here
			try {
				copyFromAssets();
			} catch (IOException e) {
				// A failed copy becomes an Error and is not recoverable by callers catching
				// Exception.
				throw new Error("Error copying database" + e);
			}
		}
	}

	public void deleteDatabase()
	{
		// After deletion, the next prepareDatabase copies a fresh database from assets.
		context.deleteDatabase("RECIPE.db");
	}
	public void openDatabase()
	{
		// Opens the file by path, bypassing the helper; close() releases this handle too.
		database = SQLiteDatabase.openDatabase(databaseDir + "RECIPE.db", null, SQLiteDatabase.OPEN_READWRITE);
	}
	@Override
	public synchronized void close()
	{
		if(database != null)
			database.close();
		super.close();
	}
}
