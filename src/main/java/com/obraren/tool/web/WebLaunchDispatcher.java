/*
 * Links every BaseModuleProtocolHandle service provider found through the context's class loader
 * into one chain of LaunchHandler objects, keeps the head of that chain in a static field shared
 * by all instances, and hands each URL to that head. loadHandlers has to run before launch, which
 * returns false while no head exists.
 */
package com.obraren.tool.web;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

import java.util.Iterator;
import java.util.ServiceLoader;

import unnamed.WebLaunchHandler;

/**
 * 把跳转事件交给已加载的handler链处理的对象
 */
public class WebLaunchDispatcher extends WebLaunchHandler {
    /**
     * 第一个被调用的handler
     */
    private static LaunchHandler firstHandler;

    /**
     * 加载所有的handler
     *
     * @param context 上下文
     */
    public static void loadHandlers(Context context) {
        Iterator<BaseModuleProtocolHandle> handlers;
        try {
            // Providers are instantiated lazily, one per next() call, so a provider that fails to
            // load stops the loop partway.
            handlers = ServiceLoader.load(BaseModuleProtocolHandle.class, context.getClassLoader()).iterator();
            LaunchHandler lastHandler = null;
            while (handlers.hasNext()) {
                LaunchHandler handler = handlers.next();
                StringDecoder.decode("63p54pvvNU4I9K5zNC4PGhAninD7jaSDF5kKDwUlKFE=");
                handler.getClass().getSimpleName();
                //如果没有第一个handler就初始化第一个handler
                if (firstHandler == null) {
                    firstHandler = handler;
                } else if (lastHandler != null) {
                    //如果已经有前一个handler了就用前一个handler的next来指向新的handler
                    lastHandler.setNextLaunchHandle(handler);
                }
                // Tracking the tail appends handlers in load order: providers A, B, C give the
                // chain A→B→C.
                lastHandler = handler;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean launch(Context context, String url) {
        if (firstHandler == null) {
            return false;
        }
        // Only the head is called; later handlers run only if each one forwards to its next link.
        boolean launched = firstHandler.doLaunch(context, url);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return launched;
    }
}
