package unnamed

import android.view.View
import android.view.ViewGroup
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/** Huawei's status bar covers the top of the page: the view moves below it. */
fun adjustForHuawei(view: View?) {
    // Does nothing when the view is null or its params carry no margins.
    val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Adds to the current margin, so every further call moves the view down again.
    params.topMargin += QMUIDisplayHelper.getStatusBarHeight(view.context)
    // Setting the params again makes the view lay out with the new margin.
    view.layoutParams = params
}

/** Runs the action on each click of the view. */
fun onClick(view: View?, action: () -> Unit) {
    // Replaces any listener set before; a null view is ignored.
    view?.setOnClickListener { action() }
}
