// Stand-in for DivKit's DI-built component without state.
package app.wiring;

public class StatelessComponent {
}
