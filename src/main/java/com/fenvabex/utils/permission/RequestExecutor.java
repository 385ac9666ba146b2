/*
 * Lets a rationale resume the permission request once the user has read it.
 */
package com.fenvabex.utils.permission;

public interface RequestExecutor {
    void execute();
}
