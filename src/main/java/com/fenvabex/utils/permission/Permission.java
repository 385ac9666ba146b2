/*
 * Turns permission names into readable labels, merging permissions that share a group.
 */
package com.fenvabex.utils.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import wj.utils.base.R;

public class Permission {

    /**
     * @return the readable name of each permission's group, once per group; a permission without
     * one keeps its own name.
     */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            switch (permission) {
                case Manifest.permission.CAMERA:
                    name = context.getString(R.string.permission_name_camera);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    name = context.getString(R.string.permission_name_phone);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    name = context.getString(R.string.permission_name_storage);
                    break;
                default:
                    // A permission with no group label keeps its raw name, for example
                    // android.permission.RECORD_AUDIO.
                    name = permission;
            }
            // Deduplicates by label and keeps first-seen order. For example, [CAMERA,
            // WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] gives the camera label followed by a
            // single storage label.
            if (!names.contains(name)) names.add(name);
        }
        return names;
    }
}
