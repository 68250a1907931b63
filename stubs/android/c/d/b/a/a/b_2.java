// Stand-in for the ads SDK's AdListener (shrunk name c.d.b.a.a.b_2).
package c.d.b.a.a;

public abstract class b_2 {
    /** An ad event (the app overrides it). */
    public void a() {
    }
}
