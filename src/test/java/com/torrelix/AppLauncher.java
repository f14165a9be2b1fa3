/*
 * Boots the app under Robolectric against the test backend that BackendTestBase sets up, then
 * drives it from system properties. launch resolves the starting activity, follows whatever it
 * starts, types and clicks by resource id name (following after each click), and prints the final
 * activity's view tree and the latest toast. start builds an activity through its full lifecycle,
 * follow drains the main looper and hops to each newly started activity, and find and print both
 * work on the decor view.
 */
package com.torrelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.base.BackendTestBase;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here (README, Start): the backend stand-in, then the manifest's
 * launcher activity (or -Dlaunch.activity=class), types into views (-Dlaunch.type="id=text;id=text"), clicks
 * views (-Dlaunch.click="id,id"), follows the activities that are started, and prints the view tree of the
 * screen it ends on. Run with: mvn -B -q test -Dtest=AppLauncher#launch
 */
public class AppLauncher extends BackendTestBase {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty property means the manifest's launcher activity; otherwise the value is a fully
        // qualified class name.
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // The manifest must declare a MAIN/LAUNCHER activity for this package; otherwise
            // resolveActivity returns null and the next line throws.
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            // Copying main keeps its action and category, so the started activity sees a launcher
            // intent.
            intent = new Intent(main).setClassName(app, info.activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name);
        }
        // Follows right away, so an activity started during setup or within the first idle second
        // becomes the one typed into below.
        Activity activity = follow(start(intent));
        for (String pair : split(System.getProperty("launch.type", ""), ";")) {
            // Each pair splits at its first '=', so the text may itself contain '=': "et_name=a=b"
            // sets "a=b" on et_name. A pair with no '=' gives -1 and substring throws.
            int eq = pair.indexOf('=');
            ((TextView) find(activity, pair.substring(0, eq))).setText(pair.substring(eq + 1));
        }
        // Clicks run in order; after each, follow switches to any activity the click started, so
        // later ids are looked up on the new screen.
        for (String id : split(System.getProperty("launch.click", ""), ",")) {
            find(activity, id).performClick();
            activity = follow(activity);
        }
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
        // Only the latest toast of the whole run is printed, not every toast shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component whose class is an Activity; the class is
        // loaded by name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, so the activity is on screen
        // when returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper a little and opens each activity that was started meanwhile; returns the last. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        while (true) {
            // Advances the main looper's clock by one second, so delayed posts due within it run
            // too, such as a 500 ms hand-off to a next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component, such as an implicit browser view, ends the chain
            // instead of failing in start.
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            System.out.println("-> " + next.getComponent().getClassName());
            // The previous activity is left as it is; only the newest one is driven further.
            activity = start(next);
        }
    }

    private static View find(Activity activity, String idName) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 for an unknown name, which is turned into the exception below
        // rather than a lookup of id 0.
        int id = res.getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getName());
        }
        return view;
    }

    private static void print(View view, String indent) {
        // Each line holds the simple class name, #id, the quoted text if non-empty and a
        // visibility mark; children are indented two more spaces.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            String idName;
            try {
                // Ids generated at runtime have no entry name, so the number is printed instead.
                idName = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                idName = String.valueOf(view.getId());
            }
            line.append(" #").append(idName);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        System.out.println(line);
        // Children of gone groups are skipped; invisible groups still print their children.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String[] split(String value, String separator) {
        // String.split on an empty string yields one empty element, which would become a lookup of
        // id ""; the empty array avoids that. The separator is a regex, and ';' and ',' match
        // literally.
        return value.isEmpty() ? new String[0] : value.split(separator);
    }

    public static void main(String[] args) {
        // Exits with 0 when the launch test passes and 1 otherwise, for runs outside Maven.
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }
}
