/*
 * Opens the main screen with a stored user, checks the tab strip, then selects tabs in a fixed
 * order and after each one calls assertShown to inspect the fragment manager. assertShown relies
 * on isTabPage to skip any fragment that is not one of the four page classes, so other fragments
 * do not affect the result.
 */
package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.device.V2EquipmentFragment;
import com.daltatix.view.activity.home.V2HomeFragment;
import com.daltatix.view.activity.mine.UserSetFragment;
import com.daltatix.view.activity.sport.V2SportFragment;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * B's main screen: four tabs (home, sport, device, me); the home page shows first and choosing a
 * tab shows its page and hides the one before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BMainTabsTest {

    @Test
    public void eachTabShowsItsPage() {
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // Tab index 2 is the device tab. Its label is read from the textview inside the tab's
        // custom view, not from the tab's own text.
        assertEquals(main.getString(R.string.pro_tab_device),
                ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.textview)).getText().toString());
        assertShown(main, V2HomeFragment.class);

        // pages[i] is the page expected after selecting tab order[i]. Tabs 1, 2 and 3 give sport,
        // device and me, and going back to tab 0 checks that home shows again after being hidden.
        Class<?>[] pages = {V2SportFragment.class, V2EquipmentFragment.class, UserSetFragment.class, V2HomeFragment.class};
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getTabAt(order[i]).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, pages[i]);
        }
    }

    /**
     * Listed in tab order 0 to 3. isTabPage only tests membership, so the order here affects
     * nothing.
     */
    private static final Class<?>[] TAB_PAGES = {V2HomeFragment.class, V2SportFragment.class, V2EquipmentFragment.class, UserSetFragment.class};

    /** The page of that class is added and visible, every other tab page is hidden. */
    private static void assertShown(V2MainActivity main, Class<?> page) {
        // If no fragment of the page's class is in the manager, found stays false and the last
        // assert fails. Without it, a list with no matching page would pass.
        boolean found = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!isTabPage(f)) {
                continue;
            }
            if (page.isInstance(f)) {
                found = true;
                assertTrue(f.isAdded());
                assertFalse(page.getSimpleName() + " hidden", f.isHidden());
                // A visible page must also have created its view.
                assertNotNull(f.getView());
            } else {
                // Each other tab page that has been added must be hidden. Pages never added are
                // not in the list, so they are not checked.
                assertTrue(f.getClass().getSimpleName() + " still shown", f.isHidden());
            }
        }
        assertTrue(page.getSimpleName() + " not added", found);
    }

    private static boolean isTabPage(Fragment f) {
        for (Class<?> c : TAB_PAGES) {
            if (c.isInstance(f)) {
                return true;
            }
        }
        return false;
    }
}
