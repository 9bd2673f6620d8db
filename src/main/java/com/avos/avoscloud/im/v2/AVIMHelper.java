/*
 * Declares an empty public class with no declared members.
 */
package com.avos.avoscloud.im.v2;

public class AVIMHelper {}
