package arc.gui.window;

/**
 * Stand-in: the properties that a window is created with. Offsets and sizes read -1 until set.
 */
public class WindowProperties {

	private String _title;
	private int _left = -1;
	private int _top = -1;
	private int _right = -1;
	private int _bottom = -1;
	private int _width = -1;
	private int _height = -1;
	private boolean _shadow = false;
	private boolean _canBeClosed = true;
	private boolean _canBeMoved = true;
	private boolean _showHeader = true;
	private boolean _showFooter = true;
	private boolean _maximised = false;

	public String title() {
		return _title;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public int left() {
		return _left;
	}

	public int top() {
		return _top;
	}

	public int right() {
		return _right;
	}

	public int bottom() {
		return _bottom;
	}

	public void setPosition(int left, int top) {
		_left = left;
		_top = top;
	}

	public int width() {
		return _width;
	}

	public int height() {
		return _height;
	}

	public void setSize(int width, int height) {
		_width = width;
		_height = height;
	}

	public boolean shadow() {
		return _shadow;
	}

	public void setShadow(boolean shadow) {
		_shadow = shadow;
	}

	public boolean canBeClosed() {
		return _canBeClosed;
	}

	public void setCanBeClosed(boolean canBeClosed) {
		_canBeClosed = canBeClosed;
	}

	public boolean canBeMoved() {
		return _canBeMoved;
	}

	public void setCanBeMoved(boolean canBeMoved) {
		_canBeMoved = canBeMoved;
	}

	public boolean showHeader() {
		return _showHeader;
	}

	public void setShowHeader(boolean showHeader) {
		_showHeader = showHeader;
	}

	public boolean showFooter() {
		return _showFooter;
	}

	public void setShowFooter(boolean showFooter) {
		_showFooter = showFooter;
	}

	public boolean maximised() {
		return _maximised;
	}

	public void setMaximised(boolean maximised) {
		_maximised = maximised;
	}
}
