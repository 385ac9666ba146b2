/*
 * Callback that receives the result data of a permission request.
 */
package com.fenvabex.utils.permission;

public interface Action<T> {
    void onAction(T data);
}
