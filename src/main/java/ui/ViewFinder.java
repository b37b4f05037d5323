package ui;

import android.view.View;

public interface ViewFinder {
	/**
     *
     * Convenience method for retrieving a view
     * The return type can always be assigned to the variable
     */
    public <T extends View> T findView( String name );

    /**
     * Binds name to the supplier viewFactory under the given id.
     */
    public <T extends View> void bindView( String name, ViewSupplier<T> viewFactory, int id);
}
