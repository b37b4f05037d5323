// Stand-in for androidx.lifecycle (shortened m_2, LifecycleOwner): an owner type, named only in a debug-tag helper.
package androidx.lifecycle;

public interface m_2 {
}
