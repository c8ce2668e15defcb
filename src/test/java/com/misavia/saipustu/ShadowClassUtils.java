/*
 * Replaces ARouter's lookup of class names under a package. Instead of scanning dex files, it asks
 * the test class loader for every directory of that package and lists the .class files found
 * directly in each. The results are fully qualified names in a set, so a package present in
 * several class path roots is merged without duplicates.
 */
package com.misavia.saipustu;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Host side of the router under Robolectric: ARouter finds its generated route classes by scanning
 * the app's dex files, which don't exist here, so this lists them from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            // Only plain directories are listed. A package inside a jar gives no names, a null
            // from listFiles is treated as empty, and subdirectories are not entered.
            File[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).listFiles() : null;
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith(".class")) {
                    // Strips the six characters of ".class": Foo.class in package a.b gives
                    // a.b.Foo. Nested classes such as Foo$1 are listed too.
                    names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                }
            }
        }
        return names;
    }
}
