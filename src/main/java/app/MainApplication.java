/*
 * Application subclass adding one static string field, appTag, shared process-wide.
 */
package app;

import android.app.Application;

public class MainApplication extends Application
{

    public static String appTag;

}
