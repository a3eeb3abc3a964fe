// Stand-in for the host plug-in framework's resource lookup (com.renvanex.ymnsdk, not in this repo).
package com.renvanex.ymnsdk.util;

import android.content.Context;

/**
 * Resolves a resource by its name, so plug-in code needs no R class.
 */
public class ResourceManger {

    /**
     * @param name "R.type.name", e.g. "R.layout.main"
     * @return the resource id in the context's package, 0 when there is none
     */
    public static int getId(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
