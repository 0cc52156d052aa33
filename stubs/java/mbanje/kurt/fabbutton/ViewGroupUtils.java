// Stand-in for the fabbutton library (mbanje.kurt.fabbutton), which no registry serves: only the members this app
// calls.
package mbanje.kurt.fabbutton;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewGroupUtils {

    /**
     * Puts the bounds of descendant, in parent's coordinates, into out.
     */
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        parent.offsetDescendantRectToMyCoords(descendant, out);
    }
}
