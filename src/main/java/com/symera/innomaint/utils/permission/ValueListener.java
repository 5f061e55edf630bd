/*
 * Single-method callback that hands one string value to its implementer.
 */
package com.symera.innomaint.utils.permission;

public interface ValueListener {

    void onValue(String data);
}
