package com.tencent.ysdk.framework.dynamic;

/**
 * A class of the "plug-in" that tests call into by reflection; package-private on purpose.
 */
class PluginFixture {

    private final String name;

    private PluginFixture(String name) {
        this.name = name;
    }

    private static String describe(String text, int count, boolean flag) {
        return text + ":" + count + ":" + flag;
    }

    private String shout() {
        return name + "!";
    }
}
