package com.fenvabex.utils.permission;

import android.content.Context;

/**
 * Explains denied permissions to the user; executor.execute() then asks for them again.
 */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
