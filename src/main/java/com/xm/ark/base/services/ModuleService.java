/*
 * Keeps a process-wide map from a service interface to its implementation. init registers the
 * SDK's default implementations, and getService looks one up by its interface class.
 */
package com.xm.ark.base.services;

import android.app.Application;

import com.xm.ark.standin.SignInStandIn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's module services, registered by init; getService gives null for one not registered. */
public class ModuleService {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static void init(Application application) {
        // A single SignInStandIn object serves both the WeChat and Alipay interfaces, so both
        // lookups return the same instance.
        SignInStandIn signIn = new SignInStandIn();
        register(IWeChatService.class, signIn);
        register(IAliSdkService.class, signIn);
        register(IUserService.class, new UserService(application));
        register(ISupportService.class, new SupportService());
    }

    public static <T> void register(Class<T> type, T service) {
        // A second registration for the same type replaces the first.
        SERVICES.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        // The unchecked cast holds because register ties each key to a value of its own type. An
        // unregistered type gives null.
        return (T) SERVICES.get(type);
    }
}
