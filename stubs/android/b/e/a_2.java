// Stand-in for the AndroidX ArrayMap (shrunk name b.e.a_2): a HashMap.
package b.e;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
}
