// Stand-in for the ads SDK's OnInitializationCompleteListener (shrunk name c.d.b.a.a.o.c_2).
package c.d.b.a.a.o;

public interface c_2 {
    void a(b_2 status);
}
