package com.obraren.tool.web;

import android.content.Context;

/**
 * 跳转处理器，跳转是沿着一条链来处理的
 */
interface LaunchHandler {

    /**
     * 判断该处理器是否要处理跳转
     *
     * @param context 上下文
     * @param url     url
     * @return true表示该处理器要处理跳转
     */
    boolean doLaunch(Context context, String url);

    /**
     * 下一个跳转处理器，如果本handler不处理跳转则交由下个handler处理
     * @param nextLaunchHandle 下一个handler
     */
    void setNextLaunchHandle(LaunchHandler nextLaunchHandle);

}
