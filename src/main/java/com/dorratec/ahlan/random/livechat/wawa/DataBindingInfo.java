/*
 * Empty class with no fields, methods or behaviour.
 */
package com.dorratec.ahlan.random.livechat.wawa;

public class DataBindingInfo
{
}
