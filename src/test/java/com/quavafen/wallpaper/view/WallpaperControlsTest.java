/*
 * Robolectric tests for two view controls and the warning toast. A custom check box must report
 * only real changes in its checked state, and the call-setting adapter must mark exactly one item
 * as selected and report clicks by item id rather than by position. The last test expects the
 * warning toast call to throw NullPointerException under this test setup.
 */
package com.quavafen.wallpaper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.adapter.CallSettingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperControlsTest {
    @Test
    public void checkBoxTogglesAndTellsOnlyChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CusCheckBox box = new CusCheckBox(activity);
        List<Boolean> heard = new ArrayList<>();
        box.setOnCheckedChangeListener((view, checked) -> heard.add(checked));
        // The first click turns the box on and reports true.
        box.performClick();
        assertTrue(box.isChecked());
        // Setting the box to the state it already has must not notify, so heard ends up holding
        // only the two clicks: true, then false.
        box.setChecked(true);
        box.performClick();
        assertEquals(List.of(true, false), heard);
        // The control inflates its own layout, which contains the icon view.
        assertTrue(box.findViewById(R.id.cb_icon) != null);
    }

    @Test
    public void callSettingsSelectOneAndReportClicksById() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallSettingAdapter adapter = new CallSettingAdapter(activity);
        List<Integer> clicked = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        adapter.setOnItemClickListener(id -> {
            clicked.add(id);
            return kotlin.Unit.INSTANCE;
        });
        adapter.setItems(List.of(new CallSettingAdapter.CallItem(4, "Ring", false),
                new CallSettingAdapter.CallItem(7, "Video", true)));
        // selectItem(4) overrides the flags given in the items: id 4 shows the selected background
        // and id 7, created as selected, shows the unselected one.
        adapter.selectItem(4);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out both rows before their backgrounds are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Drawable instances differ each time, so the check compares the resource each one was
        // created from.
        assertEquals(shadowOf(activity.getDrawable(R.drawable.bg_239eff_cnr_15)).getCreatedFromResId(),
                shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(shadowOf(activity.getDrawable(R.drawable.bg_f8f8fa_cnr_15)).getCreatedFromResId(),
                shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
        list.getChildAt(1).performClick();
        // Clicking the row at position 1 reports its id, 7, not its position.
        assertEquals(List.of(7), clicked);
    }

    @Test
    public void toastsStopAtTheirHiddenInflaterService() {
        assertThrows(NullPointerException.class, () -> ToastHelper.showWarnToast("careful"));
    }
}
