/*
 * Exposes UnityPlayerNativeActivity under another class name without adding behavior.
 */
package com.go.SLGWarCraft;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
