/*
 * Tests the sign-in gate in front of comments: CommentsActivity sends an absent user to SignIn,
 * SignIn checks the name and passes it on to comments, and logout signs out and goes back.
 * FirebaseAuth.getInstance() is shared across tests, so every test starts signed out and signs in
 * itself where needed.
 */
package com.renvora.pakistaniurdurecipes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.UserSession;

import com.google.firebase.auth.FirebaseAuth;
import com.renvora.pakistaniurdurecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignInCommentsTest {

    @Before
    public void nobodySignedIn() {
        FirebaseAuth.getInstance().signOut();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void commentsWithNobodySignedInOpensSignIn() {
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();

        assertOpens(SignIn.class, shadowOf(comments).getNextStartedActivity());
    }

    @Test
    public void signingInWithANameOpensCommentsWithItAndAnEmptyNameStays() {
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        EditText name = signIn.findViewById(R.id.editName);

        // An empty name sets an error on the field and neither starts a screen nor closes SignIn.
        signIn.findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(name.getError());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());

        name.setText("Amina");
        signIn.findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        assertOpens(CommentsActivity.class, intent);
        assertTrue(signIn.isFinishing());
        // Signing in also records the login in UserSession, besides opening comments and closing
        // SignIn.
        assertTrue(new UserSession(signIn).isLoggedIn());

        // The comments screen takes the name from the intent. It starts nothing, because a user is
        // now signed in.
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        assertEquals("Amina", ((TextView) comments.findViewById(R.id.namee)).getText().toString());
        assertNull(shadowOf(comments).getNextStartedActivity());
    }

    @Test
    public void logoutOnCommentsSignsOutAndOpensSignInOnce() {
        // A signed-in user keeps CommentsActivity from redirecting at setup.
        FirebaseAuth.getInstance().signInAnonymously();
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class).setup();
        CommentsActivity comments = controller.get();
        assertNull(shadowOf(comments).getNextStartedActivity());
        // Leaving the screen and coming back keeps one listener on the sign-in state.
        controller.pause().stop().restart().resume();

        comments.findViewById(R.id.btnlogout).performClick();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // One SignIn launch and then none: a second sign-in listener left by the restart would
        // queue another.
        assertOpens(SignIn.class, shadowOf(comments).getNextStartedActivity());
        assertNull(shadowOf(comments).getNextStartedActivity());
    }
}
