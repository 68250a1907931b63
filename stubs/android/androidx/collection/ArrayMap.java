// Stand-in for the AndroidX ArrayMap: a HashMap.
package androidx.collection;

import java.util.HashMap;

/**
 * A HashMap here; AndroidX's ArrayMap uses arrays.
 */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
