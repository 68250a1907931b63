// Stand-in for the ads SDK's AdRequest (shrunk name c.d.b.a.a.d_2) with its builder a_2.
package c.d.b.a.a;

public class d_2 {

    /** What the load receives. */
    public static class Request {
    }

    /** Builder. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }

    public final Request a = new Request();

    private d_2() {
    }
}
