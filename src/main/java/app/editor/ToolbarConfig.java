package app.editor;

/**
 * Holds a styler and an activity together and has no behavior of its own.
 */
public final class ToolbarConfig {
    public final ActionBarStyler actionBar;
    public final g.i_2 activity;

    public ToolbarConfig(ActionBarStyler actionBarStyler, g.i_2 activity) {
        this.actionBar = actionBarStyler;
        this.activity = activity;
    }
}
