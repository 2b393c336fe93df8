package arc.gui.gwt.widget.window;

import arc.gui.gwt.widget.ContainerWidget;

import com.google.gwt.dom.client.Style;
import com.google.gwt.dom.client.Style.Position;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * Stand-in: the manager of the windows on the page.
 */
public class WindowManager {

	private static WindowManager _manager = new WindowManager();

	private ContainerWidget _dp = null;

	public static WindowManager manager() {
		return _manager;
	}

	/**
	 * @return - the area that windows go in by default: the page's visible area. The area lets
	 *         clicks through to the page; its windows take them.
	 */
	public ContainerWidget defaultParent() {
		if (_dp == null) {
			_dp = new ContainerWidget();
			Style s = _dp.getElement().getStyle();
			s.setPosition(Position.FIXED);
			s.setLeft(0, Unit.PX);
			s.setTop(0, Unit.PX);
			s.setWidth(100, Unit.PCT);
			s.setHeight(100, Unit.PCT);
			s.setProperty("pointerEvents", "none");
			RootPanel.get().add(_dp);
		}
		return _dp;
	}
}
