// Stand-in for the ads SDK's InitializationStatus (shrunk name c.d.b.a.a.o.b_2).
package c.d.b.a.a.o;

public class b_2 {
}
