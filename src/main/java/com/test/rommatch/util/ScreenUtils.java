/*
 * Reads screen size and density from the resources of the context held by RomPermissionManager, so
 * init must have set a context first.
 */
package com.test.rommatch.util;

public class ScreenUtils {

    public static int getScreenWidth() {
        return RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取手机高度
     */
    public static int getScreenHeight( ) {
        return RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics( ).heightPixels;
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px (像素)
     */
    public static int dpToPx(int dp) {
        final float scale = RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * scale + 0.5f);
    }

}
