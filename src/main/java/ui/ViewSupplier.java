/*
 * Declares one method that supplies a view of type T.
 */
package ui;

import android.view.View;

public interface ViewSupplier<T extends View> {
	public T getView();
}
