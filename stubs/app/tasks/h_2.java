// Stand-in for an SDK dependency looked up from a component container (shortened app.tasks.h).
package app.tasks;

public interface h_2 {
}
