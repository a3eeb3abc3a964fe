/*
 * Fluent wrapper over Reflect for reaching code inside the loaded plugin. on(String) resolves a
 * class name through the current plugin's class loader, and on(Object) wraps an existing instance.
 * create, call and get then step through constructors, method calls and the final value. Each step
 * replaces the held Reflect with its result, so one instance walks a chain such as
 * on(name).create().call(m).get() and cannot be rewound.
 */
package com.tencent.ysdk.framework.dynamic.invoke;

import com.tencent.ysdk.framework.dynamic.exception.PluginCallException;
import com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.framework.dynamic.utils.Reflect;

public class PluginCall {

    private Reflect reflect;

    private PluginCall(Object object) {
        reflect = Reflect.on(object);
    }

    /**
     * If no plugin is loaded yet, reflect stays null, and every later create, call or get throws
     * PluginCallException instead of a NullPointerException.
     */
    private PluginCall(String name) {
        LoadedPluginInfo loadedPluginInfo = PluginManager.getInstance().getLoadedPluginInfo();
        if (loadedPluginInfo != null) {
            reflect = Reflect.on(name, loadedPluginInfo.getClassLoader());
        }
    }

    public static PluginCall on(Object object) {
        return new PluginCall(object);
    }

    public static PluginCall on(String name) {
        return new PluginCall(name);
    }

    public PluginCall call(String name, Object... args) {
        if (reflect == null) {
            throw new PluginCallException("reflect object is null! the plugin may not loaded!");
        }
        this.reflect = this.reflect.call(name, args);
        return this;
    }

    public PluginCall create() {
        return create(new Object[0]);
    }

    public PluginCall create(Object... args) {
        if (reflect == null) {
            throw new PluginCallException("reflect object is null! the plugin may not loaded!");
        }
        this.reflect = this.reflect.create(args);
        return this;
    }

    public Object get() {
        if (reflect == null) {
            throw new PluginCallException("reflect object is null! the plugin may not loaded!");
        }
        return reflect.get();
    }


}
