/*
 * Records a signed-in user in a private preferences file and reports whether one was saved.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSession {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;
    int mode = Context.MODE_PRIVATE;

    public UserSession(Context cntx) {
        context = cntx;
        prefs = context.getSharedPreferences("pakistani_urdu_recipes", mode);
        // One editor is created here and reused by every saveUser call.
        editor = prefs.edit();
    }

    public void saveUser(String alias, String memberid, String memberstatus) {
        editor.putBoolean("IsUserLoggedIn", true);
        editor.putString("alias", alias);
        editor.putString("memberid", memberid);
        editor.putString("memberstatus", memberstatus);
        // commit() writes synchronously, so isLoggedIn returns true as soon as this call finishes;
        // before any save it returns false.
        editor.commit();
    }


    public boolean isLoggedIn() {
        return prefs.getBoolean("IsUserLoggedIn", false);

    }


}
