/*
 * Shared UI constants: a light green highlight color and one row layout params object that is
 * built once in the static block.
 */
package app.ui;

import android.graphics.Color;
import android.widget.TableLayout;

public final class Styles {
    public static final int highlightColor =  Color.rgb(200, 250, 150);
    /**
     * A single shared object, so every view given it has the same margins, and changing it affects
     * all of them.
     */
    public static final TableLayout.LayoutParams buttonLayoutParams;

    static {
        // Full width and wrapped height, with a 20 pixel bottom margin.
        buttonLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.bottomMargin = 20;
    }

    public static final Styles instance = new Styles();
}
