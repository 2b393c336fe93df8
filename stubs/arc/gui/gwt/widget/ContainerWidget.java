package arc.gui.gwt.widget;

import com.google.gwt.user.client.ui.AbsolutePanel;

/**
 * Stand-in: an area that windows are placed in.
 */
public class ContainerWidget extends AbsolutePanel {

	/**
	 * @return - the current width in pixels.
	 */
	public int width() {
		return getOffsetWidth();
	}

	/**
	 * @return - the current height in pixels.
	 */
	public int height() {
		return getOffsetHeight();
	}
}
