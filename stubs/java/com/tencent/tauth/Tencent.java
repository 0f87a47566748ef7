package com.tencent.tauth;

/** Stand-in for the Tencent QQ open SDK (not served by any registry): the app only declares a field of this type. */
public class Tencent {
}
