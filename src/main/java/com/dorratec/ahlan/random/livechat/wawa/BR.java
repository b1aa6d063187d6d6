/*
 * Binding property id table; _all, id 0, is its only entry.
 */
package com.dorratec.ahlan.random.livechat.wawa;

public class BR {
    public static final int _all = 0;
}
