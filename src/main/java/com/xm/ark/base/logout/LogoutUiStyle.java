package com.xm.ark.base.logout;

/** How logging out looks: the app's own login module, or clearing the user's info. */
public enum LogoutUiStyle {
    /**
     * valueOf needs these exact names, including their capitals.
     */
    Default, InfoClear
}
