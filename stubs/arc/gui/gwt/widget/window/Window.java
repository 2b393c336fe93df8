package arc.gui.gwt.widget.window;

import java.util.ArrayList;
import java.util.List;

import arc.gui.gwt.widget.ContainerWidget;
import arc.gui.window.WindowProperties;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Stand-in: a window made of GWT widgets, placed in its parent area: a header with the title and
 * a close control, the content, and a footer.
 */
public class Window extends Composite {

	private static int _front = 0;

	private ContainerWidget _parent;
	private WindowProperties _wp;
	private SimplePanel _content = new SimplePanel();
	private List<WindowCloseListener> _cls = new ArrayList<WindowCloseListener>();
	// Where in the title the drag started.
	private int _dx;
	private int _dy;

	private Window(ContainerWidget parent, WindowProperties wp) {
		_parent = parent;
		_wp = wp;

		FlowPanel panel = new FlowPanel();
		initWidget(panel);
		Style s = getElement().getStyle();
		s.setBackgroundColor("#fff");
		s.setProperty("pointerEvents", "auto");
		if (wp.shadow()) {
			s.setProperty("boxShadow", "2px 2px 8px #666");
		}
		if (wp.maximised()) {
			setSize("100%", "100%");
		} else if (wp.width() != -1) {
			setPixelSize(wp.width(), wp.height());
		}

		FlowPanel header = new FlowPanel();
		header.getElement().getStyle().setBackgroundColor("#ccd");
		header.setVisible(wp.showHeader());
		if (wp.canBeClosed()) {
			Button cb = new Button("x", (ClickHandler) e -> close());
			cb.getElement().getStyle().setProperty("float", "right");
			header.add(cb);
		}
		final Label title = new Label(wp.title());
		if (wp.canBeMoved()) {
			title.addMouseDownHandler(e -> startDrag(title, e));
			title.addMouseMoveHandler(e -> drag(title, e));
			title.addMouseUpHandler(e -> DOM.releaseCapture(title.getElement()));
		}
		header.add(title);
		panel.add(header);
		panel.add(_content);

		Label footer = new Label("\u00a0");
		footer.getElement().getStyle().setBackgroundColor("#eee");
		footer.setVisible(wp.showFooter());
		panel.add(footer);
	}

	/**
	 * @return - a new window in the default parent area.
	 */
	public static Window create(WindowProperties wp) {
		return create(WindowManager.manager().defaultParent(), wp);
	}

	public static Window create(ContainerWidget parent, WindowProperties wp) {
		return new Window(parent, wp);
	}

	private void startDrag(Label title, MouseDownEvent e) {
		_dx = e.getClientX() - left();
		_dy = e.getClientY() - top();
		DOM.setCapture(title.getElement());
		e.preventDefault();
	}

	private void drag(Label title, MouseMoveEvent e) {
		if (DOM.getCaptureElement() == title.getElement()) {
			_parent.setWidgetPosition(this, e.getClientX() - _dx, e.getClientY() - _dy);
		}
	}

	/**
	 * Sets the content shown in the window.
	 */
	public void setContent(Widget w) {
		_content.setWidget(w);
	}

	/**
	 * Places the window in its parent, in front of every other window.
	 */
	public void show() {
		if (_wp.maximised()) {
			_parent.add(this, 0, 0);
		} else {
			_parent.add(this, _wp.left(), _wp.top());
		}
		bringToFront();
	}

	public void bringToFront() {
		getElement().getStyle().setZIndex(++_front);
	}

	public void addCloseListener(WindowCloseListener l) {
		_cls.add(l);
	}

	/**
	 * Removes the window and tells each close listener.
	 */
	public void close() {
		removeFromParent();
		for (WindowCloseListener l : _cls) {
			l.closed(this);
		}
	}

	public int left() {
		return getElement().getOffsetLeft();
	}

	public int top() {
		return getElement().getOffsetTop();
	}

	public int width() {
		return getOffsetWidth();
	}

	public int height() {
		return getOffsetHeight();
	}
}
