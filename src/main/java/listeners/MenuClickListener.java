/*
 * On click, shows the main menu as a popup anchored to the given image view. Item clicks are
 * handled by a MainMenuListener for the same main activity.
 */
package listeners;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;

public final class MenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final ImageView anchorView;

    public MenuClickListener(MainActivity act, ImageView imageView) {
        this.activity = act;
        this.anchorView = imageView;
    }

    @Override
    public void onClick(View v) {
        MainActivity act = activity;
        ImageView imageView = anchorView;
        // A new popup is built on each click, so no menu state carries over between openings. The
        // menu resource is inflated and the item listener attached before show.
        PopupMenu popup = new PopupMenu(act.activityRef, imageView);
        MenuInflater inflater = popup.getMenuInflater();
        Menu menu = popup.getMenu();
        inflater.inflate(R.menu.menu_main, menu);
        MainMenuListener listener = new MainMenuListener(act);
        popup.setOnMenuItemClickListener(listener);
        popup.show();
    }
}
