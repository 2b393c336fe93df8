package arc.mf.desktop.plugin.wm;

import arc.gui.gwt.widget.window.Window;
import arc.mf.client.xml.XmlElement;
import arc.mf.client.xml.XmlStringWriter;

public class PluginWindowState {
	
	public static class State {
		
		private int _x;
		private int _y;
		private int _width;
		private int _height;
		
		public State(int x, int y, int width, int height) {
			_x = x;
			_y = y;
			_width = width;
			_height = height;
		}

		public int x() {
			return _x;
		}
		
		public int y() {
			return _y;
		}
		
		public int width() {
			return _width;
		}
		
		public int height() {
			return _height;
		}
	}
	
	/**
	 * Save the window state. The x,y location and width and height will be saved
	 * as a proportion of the window's container area.
	 * 
	 * @param sw (output) - xml stream into which the details should be written.
	 * @param waw (input) - width of the parent area.
	 * @param wah (input) - height of the parent area.
	 * @param win (input) - the Window to persist.
	 */
	public static void save(XmlStringWriter sw, int waw, int wah, Window win) throws Throwable {

		// Values are fractions of the area; left 300 in a 1200 wide area is saved as 0.25.
		sw.push("window");
		sw.add("top", normalizedY(win.top(), wah));
		sw.add("left", normalizedX(win.left(), waw));
		sw.add("width", normalizedX(win.width(), waw));
		sw.add("height", normalizedY(win.height(), wah));
		sw.pop();
	}
	
	/**
	 * Convert an x location into a normalized value relative to the window area width.
	 * 
	 * @param x (input) - x location.
	 * @param waw (input) - window area width.
	 * @return - x location proportional to window width.
	 */
	private static double normalizedX(int x, int waw) {
		// Double division: a zero area width yields Infinity or NaN instead of throwing.
		return (double) x / waw;
	}

	/**
	 * Convert a y location into a normalized value relative to the window area height.
	 * 
	 * @param y (input) - y location.
	 * @param wah (input) - window area height.
	 * @return - y location proportional to window height.
	 */
	private static double normalizedY(int y, int wah) {
		return (double) y / wah;
	}
	
	/**
	 * Initialize a window state object from the specified xml. Values that are
	 * absent from the XML, or that cannot be read, keep the given defaults.
	 *  
	 * @param we (input) - XmlElement containing the window state (may be null)
	 * @param waw (input) - width of the window area.
	 * @param wah (input) - height of the window area.
	 * @param left (input) - default x location.
	 * @param top (input) - default y location.
	 * @param width (input) - default width.
	 * @param height (input) - default height.
	 * @return - State representing the window state.
	 */
	public static State restore(XmlElement we, int waw, int wah, int left, int top, int width, int height) {
		
		// Each value is applied on its own. A missing value reads as -1 and keeps the default.
		if (we != null) {
			try {
				// we is the element that contains the "window" element written by save().
				float nl = we.floatValue("window/left", -1);
				if (nl != -1) {
					// Truncates toward zero: 0.25 of 1203 gives 300.
					left = (int) (nl * waw);
				}
				float nt = we.floatValue("window/top", -1);
				if (nt != -1) {
					top = (int) (nt * wah);
				}
				float nw = we.floatValue("window/width", -1);
				if (nw != -1) {
					width = (int) (nw * waw);
				}
				float nh = we.floatValue("window/height", -1);
				if (nh != -1) {
					height = (int) (nh * wah);
				}
			} catch (Throwable t) {
				// Any errors in fetch and use of values - ignore them
			}
		}
		
		return new State(left, top, width, height);
	}
}
