package com.xm.ark.deviceActivate;

import java.util.List;

/** The back end's package lists: the mapped (black) packages, test packages and store packages. */
public class BlackPkgBean {
    public List<String> pkgNames;
    public List<String> pkgNamesTest;
    public List<String> pkgNamesStore;
}
