// Stand-in for DivKit's DI-built component from mc.c and tb.f parts.
package app.wiring;

public class IndexedComponent {
    public IndexedComponent(mc.c_2 first, tb.f second) {
    }
}
