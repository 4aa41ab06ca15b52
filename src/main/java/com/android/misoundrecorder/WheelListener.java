/*
 * Declares an empty interface, with no methods, for classes to implement.
 */
package com.android.misoundrecorder;

public interface WheelListener {
}
