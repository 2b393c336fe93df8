package arc.gui.gwt.widget.window;

/**
 * Stand-in: told when a window has been closed.
 */
public interface WindowCloseListener {

	void closed(Window w);
}
