/*
 * Checks the generated view binding for the widget transplant layout. The one-argument inflate and
 * inflate with attach set to false both leave the root without a parent. Attach set to true adds
 * the root to the given FrameLayout. Passing a null view to bind throws NullPointerException.
 */
package com.zensaza.toolwidgets.databinding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityWidgetTransplantBindingTest {
    @Test
    public void inflatesItsLayoutAndAttachesOnlyWhenAsked() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        ActivityWidgetTransplantBinding alone = ActivityWidgetTransplantBinding.inflate(inflater);
        assertNull(alone.getRoot().getParent());
        ActivityWidgetTransplantBinding detached = ActivityWidgetTransplantBinding.inflate(inflater, parent, false);
        assertNull(detached.getRoot().getParent());

        ActivityWidgetTransplantBinding attached = ActivityWidgetTransplantBinding.inflate(inflater, parent, true);
        // getRoot is typed as ConstraintLayout, so the layout's top element must be one.
        ConstraintLayout root = attached.getRoot();
        assertSame(parent, root.getParent());
        assertThrows(NullPointerException.class, () -> ActivityWidgetTransplantBinding.bind(null));
    }
}
