package com.tencent.ysdk.shell.module.stat;

/**
 * Constants of the stat module.
 */
public class StatConstants {

    public enum EventType {
        Media, Click
    }
}
