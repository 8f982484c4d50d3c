// Stand-in for the support library's AppCompatActivity, over the framework's Activity and action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        // Never null here; the support library's returns null when there is no action bar.
        return new ActionBar(getActionBar());
    }
}
