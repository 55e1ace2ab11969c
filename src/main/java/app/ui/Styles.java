package app.ui;

import android.graphics.Color;
import android.widget.TableLayout;

public final class Styles {
    public static final int highlightColor =  Color.rgb(200, 250, 150);
    public static final TableLayout.LayoutParams buttonLayoutParams;

    static {
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, with a 20 pixel bottom margin.
        buttonLayoutParams = new TableLayout.LayoutParams(-1, -2);
        buttonLayoutParams.bottomMargin = 20;
    }

    public static final Styles instance = new Styles();
}
