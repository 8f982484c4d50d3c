/*
 * A Robolectric shadow for AssetManager that cuts each listed asset path to its first segment and
 * drops repeats in first-seen order, so "Intro/index.html" and "Intro/a.png" give one "Intro" and
 * listing Pages yields folder names.
 */
package com.ObbeRel.Up;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/** Lists assets as a device does: "Intro", not the apk's nested "Intro/index.html". */
@Implements(AssetManager.class)
public class ShadowPagesAssetManager extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
