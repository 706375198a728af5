// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7, not served here), which
// uCrop 2.2.0's crop screen (com.yalantis.ucrop.UCropActivity) extends: a platform Activity whose support action
// bar is the platform one, set from the support Toolbar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
